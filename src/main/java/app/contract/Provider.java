package app.contract;

import ea.r0_2;

import ka.w_2;

/**
 * Implementers supply one value through provide().
 */
public interface Provider extends r0_2 {
    w_2 provide();
}
