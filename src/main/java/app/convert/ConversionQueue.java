package app.convert;

import android.annotation.SuppressLint;
import android.content.Context;

import d9.h_2;

import e9.q_2;

import java.util.ArrayList;
import java.util.List;

import p9.Intrinsics;

public final class ConversionQueue {
    /**
     * Workers run one at a time in insertion order. The head of this list is the running worker,
     * and QueueAdvance removes it when that worker finishes.
     */
    public static final ArrayList<ConvertWorker> queue = new ArrayList();
    @SuppressLint("StaticFieldLeak")
    public static ConvertWorker currentWorker;
    public static final h_2 statusLiveData = new h_2(QueueStatusFactory.INSTANCE);
    public static boolean recoverableShown;

    public static void enqueue(Context context, List items) {
        Intrinsics.e(items, "items");
        ConvertWorker worker = new ConvertWorker(context, items);
        ArrayList<ConvertWorker> arrayList = queue;
        arrayList.add(worker);
        // Start right away only when no other worker is ahead in the queue
        if (Intrinsics.a(q_2.d1(arrayList), worker)) {
            currentWorker = worker;
            worker.start();
        }
    }
}
