package app.convert;

import androidx.lifecycle.r_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Builds the initial status holder, which stays null until the queue first drains.
 */
public final class QueueStatusFactory extends Lambda implements Function0 {
    public static final QueueStatusFactory INSTANCE = new QueueStatusFactory();

    public QueueStatusFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        r_2 liveData = new r_2();
        liveData.l(null);
        return liveData;
    }
}
