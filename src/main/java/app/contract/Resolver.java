package app.contract;

import ja.g_2;

import ta.l_2;

public interface Resolver {
    /**
     * Each class argument maps to one g_2.a_2 result.
     */
    g_2.a_2 resolve(l_2 kotlinClass);
}
