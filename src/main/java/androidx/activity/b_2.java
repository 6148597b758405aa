package androidx.activity;

import kotlin.jvm.functions.Function2;

/**
 * A Runnable of the app under the shrunk name it was merged into. Kind 18: the purchases could not
 * be loaded because billing is unavailable, so onLoaded gets (false, false).
 */
public final class b_2 implements Runnable {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18)
            ((Function2) target).invoke(Boolean.FALSE, Boolean.FALSE);
    }
}
