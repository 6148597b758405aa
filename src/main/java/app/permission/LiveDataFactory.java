/*
 * Singleton factory; each invocation returns a new MutableLiveData already holding false.
 */
package app.permission;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LiveDataFactory extends Lambda implements Function0 {
    public static final LiveDataFactory INSTANCE;

    @Override
    public final Object invoke() {
        MutableLiveData liveData = new MutableLiveData<>();
        // setValue must run on the main thread, so invoke() may only be called there.
        liveData.setValue(Boolean.FALSE);
        return liveData;
    }

    public LiveDataFactory() {
        super(0);
    }

    static {
        INSTANCE = new LiveDataFactory();
    }
}
