/*
 * Builds the first value of ConversionQueue.statusLiveData: a MutableLiveData that holds null
 * until QueueAdvance posts TRUE.
 */
package app.convert;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class QueueStatusFactory extends Lambda implements Function0 {
    public static final QueueStatusFactory INSTANCE = new QueueStatusFactory();

    public QueueStatusFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        MutableLiveData liveData = new MutableLiveData();
        // setValue needs the main thread, so the first access to statusLiveData must happen there.
        liveData.setValue(null);
        return liveData;
    }
}
