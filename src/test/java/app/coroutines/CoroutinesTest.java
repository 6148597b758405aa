/*
 * Checks how a dispatched task, a cancellable continuation and a scope coroutine pass results on
 * to the continuation they wrap. Each case hands its values to a Recorder, which keeps every value
 * it is resumed with, in order. Task wraps a Recorder in a DispatchedContinuation on the
 * unconfined dispatcher and supplies a fixed state and resume mode, so run() can be checked for
 * one state at a time. The job cases put the Job itself in the Recorder's context, which is where
 * a task in mode 1 finds it.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import org.junit.Test;

public class CoroutinesTest {
    /** A continuation that records what it is resumed with. */
    static final class Recorder implements Continuation<Object> {
        /**
         * Returned as the continuation's context, so a Job placed here is what a dispatched task
         * in mode 1 checks before resuming.
         */
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            // kotlin.Result is an inline class, so from Java a success arrives as the bare value
            // and a failure as a Result.Failure holding the exception.
            results.add(result);
        }
    }

    /**
     * A dispatched task with a fixed state and resume mode; states passed to cancelResult are kept
     * in cancelled so a test can see that the cancellation path ran.
     */
    static final class Task extends DispatchedTask<Object> {
        final DispatchedContinuation<Object> delegate;
        final Object state;
        final List<Object> cancelled = new ArrayList<>();

        Task(Recorder recorder, Object state, int mode) {
            // The assertions read the recorder straight after run(), so the resume has to reach it
            // on the calling thread.
            this.delegate = new DispatchedContinuation<>(Dispatchers.getUnconfined(), recorder);
            this.state = state;
            // resumeMode is inherited; the tests use 1, which looks at the context's job, and 0,
            // which does not.
            this.resumeMode = mode;
        }

        @Override
        public Continuation<Object> getDelegate() {
            return delegate;
        }

        @Override
        public Object takeState() {
            return state;
        }

        @Override
        public void cancelResult(Object state, CancellationException cause) {
            cancelled.add(state);
        }
    }

    @Test
    public void dispatchedTaskResumesWithTheStateItsFailureOrTheCancellation() {
        Recorder plain = new Recorder(EmptyCoroutineContext.INSTANCE);
        new Task(plain, "value", 1).run();
        IllegalStateException failure = new IllegalStateException();
        // A CompletedExceptionally state is turned into a failed Result carrying the same
        // exception instance.
        new Task(plain, new CompletedExceptionally(failure, false), 1).run();
        assertEquals("value", plain.results.get(0));
        assertSame(failure, ((Result.Failure) plain.results.get(1)).exception);

        Job job = JobKt.Job(null);
        // The job is cancelled before any task runs, so a mode-1 task on this context finds it
        // already cancelled.
        job.cancel(null);
        Recorder inJob = new Recorder(job);
        Task task = new Task(inJob, "value", 1);
        task.run();
        // The state is given to cancelResult, and the recorder then gets a CancellationException
        // failure instead of "value".
        assertEquals(List.of("value"), task.cancelled);
        assertTrue(((Result.Failure) inJob.results.get(0)).exception instanceof CancellationException);
        // other modes do not look at the job
        new Task(inJob, "value", 0).run();
        assertEquals("value", inJob.results.get(1));
    }

    @Test
    public void continuationDecidesBetweenSuspendAndDirectResult() {
        Recorder recorder = new Recorder(EmptyCoroutineContext.INSTANCE);
        CancellableContinuationImpl<Object> suspended =
                new CancellableContinuationImpl<>(recorder, EmptyCoroutineContext.INSTANCE);
        // Asked before any resume, getResult returns the suspension marker, and the later
        // resumeWith goes straight to the delegate recorder.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), suspended.getResult());
        suspended.resumeWith("late");
        assertEquals(List.of("late"), recorder.results);

        CancellableContinuationImpl<Object> resumed =
                new CancellableContinuationImpl<>(recorder, EmptyCoroutineContext.INSTANCE);
        // Resumed before getResult is asked, the value comes back as the direct result.
        resumed.resumeWith("early");
        assertEquals("early", resumed.getResult());

        IllegalStateException failure = new IllegalStateException();
        CancellableContinuationImpl<Object> failed =
                new CancellableContinuationImpl<>(recorder, EmptyCoroutineContext.INSTANCE);
        // A failure stored before getResult is rethrown from it as the same exception instance.
        failed.resumeWith(ResultKt.createFailure(failure));
        try {
            failed.getResult();
            fail();
        } catch (IllegalStateException thrown) {
            assertSame(failure, thrown);
        }
    }

    @Test
    public void scopeCoroutineHandsItsFailureToTheHandler() {
        List<Throwable> handled = new ArrayList<>();
        // From Java the handler is a Function2 and so must return Unit.INSTANCE.
        CoroutineContext context = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((ctx, e) -> {
            handled.add(e);
            return kotlin.Unit.INSTANCE;
        });
        IllegalStateException failure = new IllegalStateException();
        // The failure is not rethrown but passed to the exception handler found in the context.
        new ScopeCoroutine(context, true).resumeWith(ResultKt.createFailure(failure));
        assertEquals(List.of(failure), handled);
        assertSame(DefaultExecutor.INSTANCE, MainDispatcherLoader.defaultDelay);
    }
}
