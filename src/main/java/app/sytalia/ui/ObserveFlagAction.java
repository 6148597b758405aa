/*
 * Observer for a Boolean flag that acts only on true. It posts false to the status LiveData of
 * ConversionQueue, then launches a ConversionCoroutine for the activity on the main dispatcher.
 * False and null do nothing.
 */
package app.sytalia.ui;

import androidx.lifecycle.MutableLiveData;
import app.convert.ConversionQueue;
import kotlin.Unit;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ObserveFlagAction extends Lambda implements Function1 {
    public final MainActivity activity;

    public ObserveFlagAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object flag) {
        if (Intrinsics.areEqual((Boolean) flag, Boolean.TRUE)) {
            ((MutableLiveData) ConversionQueue.statusLiveData.getValue()).postValue(Boolean.FALSE);
            // Each call builds a new scope with its own job, so nothing here cancels the launched
            // coroutine.
            kotlinx.coroutines.BuildersKt.launch(
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ConversionCoroutine(activity, null));
        }

        return Unit.INSTANCE;
    }

}
