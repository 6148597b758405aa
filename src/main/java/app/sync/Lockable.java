/*
 * Lock and unlock contract, implemented by LockHolder over a java.util.concurrent Lock.
 */
package app.sync;

public interface Lockable {
    void lock();

    void unlock();
}
