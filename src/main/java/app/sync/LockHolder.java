package app.sync;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

public class LockHolder implements Lockable {
    public final Lock lock;

    // The argument is not used; a new reentrant lock is always created.
    public LockHolder(int unused) {
        this(new ReentrantLock());
    }

    /**
     * The given lock is stored as is, and lock() and unlock() forward straight to it. Callers must
     * therefore pair every lock() with an unlock().
     */
    public LockHolder(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        this.lock = lock;
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public final void unlock() {
        lock.unlock();
    }
}
