/*
 * View model exposing a lazily created Boolean holder, grantedState, that starts false.
 */
package app.permission;

import androidx.lifecycle.MutableLiveData;
import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionSetupViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * The holder is built on the first getValue() call and then reused, so every reader of this
     * view model gets the same instance.
     */
    public final Lazy<MutableLiveData<Boolean>> grantedState;

    public PermissionSetupViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // grantedState wraps LiveDataFactory.INSTANCE, whose invoke() makes a holder preset to false.
        this.grantedState = LazyKt.lazy(LiveDataFactory.INSTANCE);
    }
}
