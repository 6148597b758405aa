package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableContinuationImpl<T> extends kotlinx.coroutines.internal.ScopeCoroutine<T> {
    public CancellableContinuationImpl(kotlin.coroutines.Continuation<T> delegate, kotlin.coroutines.CoroutineContext parentContext) {
        super(parentContext, delegate);
    }

    /**
     * The field name must match the volatile int below, or class initialization fails at runtime.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableContinuationImpl.class, "_decision");

    // 0: undecided, 1: suspended, 2: resumed
    private volatile int _decision = 0;

    @Override
    public final void afterCompletion(Object result) {
        afterResume(result);
    }

    @Override
    public final void afterResume(Object result) {
        boolean decisionSet;
        // Races with getResult. If nothing is decided yet, mark resumed so getResult returns the
        // value directly. If already suspended, fall through and dispatch.
        while (true) {
            int decision = this._decision;
            decisionSet = false;
            if (decision != 0) {
                if (decision != 1) {
                    // A decision of 2 means a second resume, which is rejected.
                    throw new IllegalStateException("Already resumed".toString());
                }
                break;
            }
            if (decisionUpdater.compareAndSet(this, 0, 2)) {
                decisionSet = true;
                break;
            }
        }

        if (decisionSet) {
            return;
        }
        // Reached only after getResult returned the suspended marker, so the result must be
        // delivered to the intercepted continuation here.
        kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(this.uCont), kotlinx.coroutines.CompletionStateKt.recoverResult(result, this.uCont), null);
    }

    public final Object getResult() {
        boolean decisionSet;
        // If no result has arrived yet, mark suspended and return the marker; a later afterResume
        // then delivers the result.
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
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } else {
            // A boxed incomplete state is unboxed first. A completed-exceptionally state is then
            // thrown as its exception rather than returned.
            Object state = kotlinx.coroutines.JobSupportKt.unboxState(this.getState$kotlinx_coroutines_core());

            if (state instanceof kotlinx.coroutines.CompletedExceptionally) {
                throw sneakyThrow(((kotlinx.coroutines.CompletedExceptionally) state).cause);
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
