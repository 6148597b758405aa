package app.coroutines;

public class ScopeCoroutine extends kotlinx.coroutines.AbstractCoroutine<kotlin.Unit> {
    public ScopeCoroutine(kotlin.coroutines.CoroutineContext context, boolean initParentJob) {
        super(context, true, initParentJob);
    }

    /**
     * Always returns true after passing the exception with this.f to n_2.b0.
     */
    public final boolean t(Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), exception);
        return true;
    }

    @Override
    protected final boolean handleJobException(Throwable exception) {
        return t(exception);
    }
}
