package app.coroutines;

import java.util.concurrent.CancellationException;

/**
 * Adds access to the cancellation exception on top of ec.l0_2.
 */
public interface CoroutineJob extends ec.l0_2 {
    CancellationException getCancellationException();
}
