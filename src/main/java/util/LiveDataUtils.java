package util;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** Helpers for the app's LiveData. */
public final class LiveDataUtils {
    private LiveDataUtils() {
    }

    /** Tells a LiveData's observers again about its current value (its contents changed in place). */
    public static <T> void notifyObservers(MutableLiveData<T> liveData) {
        if (Looper.myLooper() == Looper.getMainLooper())
            liveData.setValue(liveData.getValue());
        else
            liveData.postValue(liveData.getValue());
    }
}
