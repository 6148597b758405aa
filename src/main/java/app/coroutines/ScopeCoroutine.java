package app.coroutines;

public class ScopeCoroutine extends kotlinx.coroutines.AbstractCoroutine<kotlin.Unit> {
    public ScopeCoroutine(kotlin.coroutines.CoroutineContext context, boolean initParentJob) {
        super(context, true, initParentJob);
    }

    /**
     * Always returns true after passing the exception with this coroutine's context to
     * handleCoroutineException.
     */
    @Override
    public final boolean handleJobException(Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), exception);
        return true;
    }
}
