package app.sync;

public final class ValueReader implements o9.l_2 {

    @Override
    public final Object f(Object p1) {
        // The argument is cast to Cache.Entry; any other type throws ClassCastException.
        return ((Cache.Entry) p1).computation.b();
    }

}
