package androidx.activity;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** Static helpers the shrunk build merged under this name (the ones called so far). */
public final class n_2 {
    private n_2() {
    }

    /** Tells a LiveData's observers again about its current value (its contents changed in place). */
    public static <T> void y0(MutableLiveData<T> liveData) {
        if (Looper.myLooper() == Looper.getMainLooper())
            liveData.setValue(liveData.getValue());
        else
            liveData.postValue(liveData.getValue());
    }
}
