/*
 * Reads a Cache.Entry by running its stored computation and returning what it produces.
 */
package app.sync;

import kotlin.jvm.functions.Function1;

public final class ValueReader implements Function1 {

    @Override
    public final Object invoke(Object entry) {
        return ((Cache.Entry) entry).computation.invoke();
    }

}
