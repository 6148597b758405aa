package app.coroutines;

import java.util.concurrent.CancellationException;

/**
 * Adds access to the cancellation exception on top of Job.
 */
public interface CoroutineJob extends kotlinx.coroutines.Job {
    CancellationException getCancellationException();
}
