/*
 * Keeps one shared first-in, first-out list of ConvertWorker threads, so that only the worker at
 * the head runs. enqueue adds a worker and starts it only when the list was empty. When a worker
 * runs out of items, QueueAdvance removes it and starts the next one.
 */
package app.convert;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionQueue {
    public static final ArrayList<ConvertWorker> queue = new ArrayList();
    @SuppressLint("StaticFieldLeak")
    public static ConvertWorker currentWorker;
    /**
     * Built on first access by QueueStatusFactory. QueueAdvance posts TRUE to it once no worker is
     * left in the queue.
     */
    public static final Lazy statusLiveData = LazyKt.lazy(QueueStatusFactory.INSTANCE);
    /**
     * NotificationUpdater reads this flag to decide whether to open the recoverable-access
     * request.
     */
    public static boolean recoverableShown;

    public static void enqueue(Context context, List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ConvertWorker worker = new ConvertWorker(context, items);
        queue.add(worker);
        // Start right away only when no other worker is ahead in the queue
        if (Intrinsics.areEqual(CollectionsKt.first(queue), worker)) {
            currentWorker = worker;
            worker.start();
        }
    }
}
