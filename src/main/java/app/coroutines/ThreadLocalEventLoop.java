/*
 * Holds one EventLoop per thread; each thread starts with none set.
 */
package app.coroutines;

public final class ThreadLocalEventLoop
{
    public static final ThreadLocal<kotlinx.coroutines.EventLoop> eventLoop = new ThreadLocal<>();
}
