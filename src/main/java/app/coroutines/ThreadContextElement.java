/*
 * Context element pairing an update call that returns a String with a restore call.
 */
package app.coroutines;

public interface ThreadContextElement<S> extends kotlin.coroutines.CoroutineContext.Element {
    void restoreThreadContext(Object oldState);

    String updateThreadContext(kotlin.coroutines.CoroutineContext context);
}
