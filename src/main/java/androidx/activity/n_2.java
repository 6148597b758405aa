package androidx.activity;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** Library and app helpers the shrinker gathered under one name (the ones called). */
public final class n_2 {
    /** The date source stored under a code in selected_parse_source (see m_2.c). */
    public static int n1(int code) {
        return code;
    }

    /** Tells a LiveData's observers again about its current value (its contents changed in place). */
    public static <T> void y0(MutableLiveData<T> liveData) {
        if (Looper.myLooper() == Looper.getMainLooper())
            liveData.setValue(liveData.getValue());
        else
            liveData.postValue(liveData.getValue());
    }
}
