package app.coroutines;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask<T> extends kotlinx.coroutines.scheduling.g_2 {
    /**
     * Stays -1 until set. Only modes 1 and 2 check the job for cancellation before resuming.
     */
    public int resumeMode = -1;

    /**
     * Called with the cancellation cause when the job is no longer active at resume time.
     */
    public void cancelResult(Object state, CancellationException cause) {}

    public abstract g9.d<T> getDelegate();

    public Throwable getExceptionalResult(Object state) {
        ec.j_2 stateExceptionally = state instanceof ec.j_2 ?
                (ec.j_2) state : null;
        return stateExceptionally != null ? stateExceptionally.a : null;
    }

    /** Override for completing with value **/
    public <T> T getSuccessfulResult(Object state) {
        return (T) state;
    }

    @Override
    public final void run() {
        kotlinx.coroutines.scheduling.h_2 taskContext = this.f;
        boolean fatalException = false;

        try {
            kotlinx.coroutines.internal.d delegate = (kotlinx.coroutines.internal.d) this.getDelegate();
            g9.d continuation = delegate.i;
            Object countOrElement = delegate.k;
            g9.f_2 context = continuation.getContext();
            // Unless q_2.b returns q_2.a_5, the old value is restored in the finally below, but
            // only when there is no undispatchedCompletion or its K() is true.
            Object oldValue = kotlinx.coroutines.internal.q_2.b(context, countOrElement);
            ec.a1_2 undispatchedCompletion = oldValue != kotlinx.coroutines.internal.q_2.a_5 ?
                    ec.n_2.b(continuation, context, oldValue) : null;

            try {
                g9.f_2 context2 = continuation.getContext();
                Object state = this.takeState();
                Throwable exception = this.getExceptionalResult(state);
                ec.l0_2 job = null;
                // Only a non-exceptional state in mode 1 or 2 looks up the job.
                if (exception == null) {
                    int mode = this.resumeMode;
                    boolean active = mode == 1 || mode == 2;
                    if (active) {
                        job = context2.d(ec.l0_2.a_2.e);
                    }
                }

                // An inactive job wins over a successful state. The cancel hook runs first, then
                // the continuation receives the cancellation cause instead of the value.
                if (job != null && !job.e()) {
                    CancellationException cause = job.w();
                    this.cancelResult(state, cause);
                    Object result1 = com.vungle.warren.utility.e_2.p(cause);
                    continuation.f(result1);
                } else {
                    Object result2;
                    if (exception != null) {
                        result2 = com.vungle.warren.utility.e_2.p(exception);
                    } else {
                        result2 = this.getSuccessfulResult(state);
                    }
                    continuation.f(result2);
                }

                d9.k_2 result3 = d9.k_2.a;
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.K()) {
                    kotlinx.coroutines.internal.q_2.a(context, oldValue);
                }

            }
        } catch (Throwable e) {
            fatalException = true;
            Object handlerResult;
            try {
                taskContext.a();
                handlerResult = d9.k_2.a;
            } catch (Throwable handlerException) {
                handlerResult = com.vungle.warren.utility.e_2.p(handlerException);
            }
            handleFatalException(e, d9.f_2.a(handlerResult));
        } finally {
            // On the normal path taskContext.a() runs here instead, so each run() calls it exactly
            // once.
            if (!fatalException) {
                Object handlerResult;
                try {
                    taskContext.a();
                    handlerResult = d9.k_2.a;
                } catch (Throwable handlerException) {
                    handlerResult = com.vungle.warren.utility.e_2.p(handlerException);
                }
                // With null as the first argument, this reports only a failure of taskContext.a().
                handleFatalException(null, d9.f_2.a(handlerResult));
            }
        }
    }

    /**
     * Does nothing when both are null. Otherwise the first non-null is the cause, with the other
     * attached via c6.d.o when both exist. The cause is wrapped in d9.d and passed with the
     * delegate's context to n_2.b0.
     */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception != null || finallyException != null) {
            if (exception != null && finallyException != null) {
                c6.d.o(exception, finallyException);
            }

            Throwable cause = exception != null ? exception : finallyException;
            String reason = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
            p9.j_2.b(cause);
            d9.d e = new d9.d(reason, cause);
            androidx.activity.n_2.b0(this.getDelegate().getContext(), e);
        }

    }

    public abstract Object takeState();
}
