/*
 * Runnable that, when run, passes the stored success flag to the two-argument onLoaded callback,
 * with Boolean.TRUE as the second argument.
 */
package app.billing;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedCallback implements Runnable {
    public final Function2 onLoaded;
    public final boolean success;

    @Override
    public final void run() {
        Function2 onLoaded = this.onLoaded;
        Intrinsics.checkNotNullParameter(onLoaded, "$onLoaded");
        onLoaded.invoke(success, Boolean.TRUE);
    }

    public LoadedCallback(Function2 onLoaded, boolean success) {
        this.onLoaded = onLoaded;
        this.success = success;
    }
}
