package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableContinuationImpl<T> extends kotlinx.coroutines.internal.o_2<T> {
    public CancellableContinuationImpl(g9.d delegate, g9.f_2 parentContext) {
        super(delegate, parentContext);
    }

    /**
     * The field name must match the volatile int below, or class initialization fails at runtime.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableContinuationImpl.class, "_decision");

    // 0: undecided, 1: suspended, 2: resumed
    private volatile int _decision = 0;

    @Override
    public final void c(Object result) {
        J(result);
    }

    @Override
    public final void J(Object result) {
        boolean block;
        // Races with getResult. If nothing is decided yet, mark resumed so getResult returns the
        // value directly. If already suspended, fall through and dispatch.
        while (true) {
            int decision = this._decision;
            block = false;
            if (decision != 0) {
                if (decision != 1) {
                    // A decision of 2 means a second resume, which is rejected.
                    throw new IllegalStateException("Already resumed".toString());
                }
                break;
            }
            if (decisionUpdater.compareAndSet(this, 0, 2)) {
                block = true;
                break;
            }
        }

        if (block) {
            return;
        }
        // Reached only after getResult returned the suspended marker, so the result must be
        // delivered to this.g here.
        c6.d.C0(c6.d.e0(this.g), androidx.activity.n_2.L0(result));
    }

    public final Object getResult() {
        boolean decisionSet;
        // If no result has arrived yet, mark suspended and return the marker; a later J then
        // delivers the result.
        while (true) {
            int decision = this._decision;
            decisionSet = false;
            if (decision != 0) {
                if (decision != 2) {
                    throw new IllegalStateException("Already suspended".toString());
                }
                break;
            }
            if (decisionUpdater.compareAndSet(this, 0, 1)) {
                decisionSet = true;
                break;
            }
        }

        if (decisionSet) {
            return h9.a_2.COROUTINE_SUSPENDED;
        } else {
            // An ec.j0_2 state is replaced by its inner list when it has one. An ec.j_2 state is
            // then thrown as its exception rather than returned.
            Object state = this.s();
            ec.j0_2 stateExceptional = state instanceof ec.j0_2 ? (ec.j0_2) state : null;
            if (stateExceptional != null) {
                ec.i0_2 list = stateExceptional.a;
                if (list != null) {
                    state = list;
                }
            }

            if (state instanceof ec.j_2) {
                throw sneakyThrow(((ec.j_2) state).a);
            }

            return state;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
