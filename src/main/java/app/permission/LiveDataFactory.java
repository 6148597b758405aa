package app.permission;

import androidx.lifecycle.r_2;

import p9.k_2;

public final class LiveDataFactory extends k_2 implements o9.a_2 {
    public static final LiveDataFactory INSTANCE;

    @Override
    public final Object b() {
        r_2 liveData = new r_2<>();
        liveData.l(Boolean.FALSE);
        return liveData;
    }

    public LiveDataFactory() {
        super(0);
    }

    static {
        LiveDataFactory instance = new LiveDataFactory();
        INSTANCE = instance;
    }
}
