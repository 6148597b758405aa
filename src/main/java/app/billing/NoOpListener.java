package app.billing;

import o9.p;

import p9.j_2;
import p9.k_2;

public final class NoOpListener extends k_2 implements p {
    public static final NoOpListener INSTANCE = new NoOpListener();

    public NoOpListener() {
        super(2);
    }

    @Override
    public final Object h(Object success, Object message) {
        ((Boolean) success).booleanValue();
        j_2.e((String) message, "<anonymous parameter 1>");
        return d9.k_2.a;
    }
}
