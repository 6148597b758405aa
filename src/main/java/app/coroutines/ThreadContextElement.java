package app.coroutines;

/**
 * The type parameter S is not used by either method declared here.
 */
public interface ThreadContextElement<S> extends g9.f_2.b_2 {
    void restoreThreadContext(Object oldState);

    String updateThreadContext(g9.f_2 context);
}
