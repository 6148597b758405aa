package app.permission;

import android.app.Application;

import p9.j_2;

public final class PermissionSetupViewModel extends androidx.lifecycle.AndroidViewModel {
    public final d9.h_2<androidx.lifecycle.r_2<Boolean>> grantedState;

    public PermissionSetupViewModel(Application application) {
        super(application);
        j_2.e(application, "application");
        LiveDataFactory factory = LiveDataFactory.INSTANCE;
        // grantedState wraps LiveDataFactory.INSTANCE, whose b() makes a holder preset to false.
        this.grantedState = new d9.h_2<>(factory);
    }
}
