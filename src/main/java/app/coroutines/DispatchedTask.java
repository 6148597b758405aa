package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class DispatchedTask<T> extends kotlinx.coroutines.scheduling.Task {
    /**
     * Stays -1 until set. Only modes 1 and 2 check the job for cancellation before resuming.
     */
    public int resumeMode = -1;

    /**
     * Called with the cancellation cause when the job is no longer active at resume time.
     */
    public void cancelResult(Object state, CancellationException cause) {}

    public abstract kotlin.coroutines.Continuation<T> getDelegate();

    public Throwable getExceptionalResult(Object state) {
        kotlinx.coroutines.CompletedExceptionally stateExceptionally = state instanceof kotlinx.coroutines.CompletedExceptionally ?
                (kotlinx.coroutines.CompletedExceptionally) state : null;
        return stateExceptionally != null ? stateExceptionally.cause : null;
    }

    /** Override for completing with value **/
    public <T> T getSuccessfulResult(Object state) {
        return (T) state;
    }

    @Override
    public final void run() {
        kotlinx.coroutines.scheduling.TaskContext taskContext = this.taskContext;
        boolean fatalException = false;

        try {
            kotlinx.coroutines.internal.DispatchedContinuation delegate = (kotlinx.coroutines.internal.DispatchedContinuation) this.getDelegate();
            kotlin.coroutines.Continuation continuation = delegate.continuation;
            Object countOrElement = delegate.countOrElement;
            kotlin.coroutines.CoroutineContext context = continuation.getContext();
            // Unless updateThreadContext returns NO_THREAD_ELEMENTS, the old value is restored in the
            // finally below, but only when there is no undispatchedCompletion or its
            // clearThreadContext() is true.
            Object oldValue = kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, countOrElement);
            kotlinx.coroutines.UndispatchedCoroutine undispatchedCompletion = oldValue != kotlinx.coroutines.internal.ThreadContextKt.NO_THREAD_ELEMENTS ?
                    kotlinx.coroutines.CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue) : null;

            try {
                kotlin.coroutines.CoroutineContext context2 = continuation.getContext();
                Object state = this.takeState();
                Throwable exception = this.getExceptionalResult(state);
                kotlinx.coroutines.Job job = null;
                // Only a non-exceptional state in mode 1 or 2 looks up the job.
                if (exception == null) {
                    int mode = this.resumeMode;
                    boolean cancellableMode = mode == 1 || mode == 2;
                    if (cancellableMode) {
                        job = context2.get(kotlinx.coroutines.Job.Key);
                    }
                }

                // An inactive job wins over a successful state. The cancel hook runs first, then
                // the continuation receives the cancellation cause instead of the value.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    this.cancelResult(state, cause);
                    continuation.resumeWith(kotlin.ResultKt.createFailure(cause));
                } else {
                    Object result;
                    if (exception != null) {
                        result = kotlin.ResultKt.createFailure(exception);
                    } else {
                        result = this.getSuccessfulResult(state);
                    }
                    continuation.resumeWith(result);
                }
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, oldValue);
                }

            }
        } catch (Throwable e) {
            fatalException = true;
            Object handlerResult;
            try {
                taskContext.afterTask();
                handlerResult = Unit.INSTANCE;
            } catch (Throwable handlerException) {
                handlerResult = kotlin.ResultKt.createFailure(handlerException);
            }
            handleFatalException(e, exceptionOrNull(handlerResult));
        } finally {
            // On the normal path taskContext.afterTask() runs here instead, so each run() calls it
            // exactly once.
            if (!fatalException) {
                Object handlerResult;
                try {
                    taskContext.afterTask();
                    handlerResult = Unit.INSTANCE;
                } catch (Throwable handlerException) {
                    handlerResult = kotlin.ResultKt.createFailure(handlerException);
                }
                // With null as the first argument, this reports only a failure of
                // taskContext.afterTask().
                handleFatalException(null, exceptionOrNull(handlerResult));
            }
        }
    }

    /**
     * Does nothing when both are null. Otherwise the first non-null is the cause, with the other
     * attached with addSuppressed when both exist. The cause is wrapped in a
     * CoroutinesInternalError and passed with the delegate's context to handleCoroutineException.
     */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception != null || finallyException != null) {
            if (exception != null && finallyException != null) {
                exception.addSuppressed(finallyException);
            }

            Throwable cause = exception != null ? exception : finallyException;
            String reason = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
            Intrinsics.checkNotNull(cause);
            kotlinx.coroutines.CoroutinesInternalError e = new kotlinx.coroutines.CoroutinesInternalError(reason, cause);
            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(this.getDelegate().getContext(), e);
        }

    }

    public abstract Object takeState();

    /** Result.exceptionOrNull of a boxed kotlin.Result, which Java cannot call by its name. */
    private static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
