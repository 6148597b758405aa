/*
 * Used as the onEmpty callback of every ConvertWorker, and it runs on that worker's thread. It
 * removes the finished worker from the head of ConversionQueue and starts the next worker if there
 * is one. If none is left, it posts TRUE to the queue's status LiveData.
 */
package app.convert;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QueueAdvance extends Lambda implements Function0 {
    /**
     * One shared instance is used by every worker.
     */
    public static final QueueAdvance INSTANCE = new QueueAdvance();

    public QueueAdvance() {
        super(0);
    }

    // Drops the finished worker, then starts the next one or marks the queue as drained
    @Override
    public Object invoke() {
        Unit unit;
        ArrayList<ConvertWorker> queue = ConversionQueue.queue;
        Intrinsics.checkNotNullParameter(queue, "<this>");
        // The finished worker is assumed to still be at the head. An empty queue throws
        // NoSuchElementException.
        if (!queue.isEmpty()) {
            queue.remove(0);
            ConvertWorker worker = CollectionsKt.firstOrNull(queue);
            if (worker != null) {
                ConversionQueue.currentWorker = worker;
                worker.start();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // unit is null only when no worker is left. postValue is used because this runs off
            // the main thread.
            if (unit == null) {
                ((MutableLiveData) ConversionQueue.statusLiveData.getValue()).postValue(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        }
        throw new NoSuchElementException("List is empty.");
    }
}
