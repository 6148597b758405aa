package app.permission;

import java.util.List;

import o9.l_2;

import p9.j_2;
import p9.k_2;

/**
 * Ignores the list it receives. Use the shared INSTANCE instead of creating new ones.
 */
public final class NoOpListHandler extends k_2 implements l_2 {
    public static final NoOpListHandler INSTANCE;

    @Override
    public final Object f(Object value) {
        List list = (List)value;
        j_2.e(list, "it");
        return d9.k_2.a;
    }

    public NoOpListHandler() {
        super(1);
    }

    static {
        NoOpListHandler instance = new NoOpListHandler();
        INSTANCE = instance;
    }
}
