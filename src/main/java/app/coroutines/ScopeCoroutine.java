package app.coroutines;

public class ScopeCoroutine extends ec.a_2<d9.k_2> {
    public ScopeCoroutine(g9.f_2 context, boolean initParentJob) {
        super(context, initParentJob);
    }

    /**
     * Always returns true after passing the exception with this.f to n_2.b0.
     */
    @Override
    public final boolean t(Throwable exception) {
        androidx.activity.n_2.b0(this.f, exception);
        return true;
    }
}
