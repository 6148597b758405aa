package app.billing;

import kotlin.jvm.functions.Function2;

/** The purchases could not be loaded because billing is unavailable, so onLoaded gets (false, false). */
public final class PurchasesUnavailableRunnable implements Runnable {
    private final Function2 onLoaded;

    public PurchasesUnavailableRunnable(Function2 onLoaded) {
        this.onLoaded = onLoaded;
    }

    @Override
    public void run() {
        onLoaded.invoke(Boolean.FALSE, Boolean.FALSE);
    }
}
