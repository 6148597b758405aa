/*
 * Retry step for rewarded ad loading across the selector's loaders. Each load reports back through
 * the function held in onInternalLoaded. On a failure this step moves the shared loader reference
 * on and starts another load; success, or running out of loaders, reaches the wrapped onResult.
 * The loader and the callback sit in Ref boxes, so this step and its creator see the same current
 * values.
 */
package app.ads;

import android.app.Activity;

import net.garnovan.android.sytalia.MainActivity;

import app.adsetup.AppAdLoaderSelector;
import app.sytalia.ui.RefreshMenuAction;
import app.sytalia.ui.SetSearchResultAction;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadRewardedStep extends Lambda implements Function2 {
    public final Ref.ObjectRef<AdLoader> loader;
    /**
     * Box for the function each retried loader reports to; it must be set before a failure
     * arrives, or invoke throws UninitializedPropertyAccessException.
     */
    public final Ref.ObjectRef<Function2<Boolean, Object, Unit>> onInternalLoaded;
    public final Function2<Boolean, Object, Unit> onResult;
    public final AdLoaderSelector selector;
    public final Activity activity;
    public final Function0<Unit> onShown;

    public LoadRewardedStep(Ref.ObjectRef loader, AppAdLoaderSelector selector, MainActivity activity, Ref.ObjectRef onInternalLoaded, RefreshMenuAction onShown, SetSearchResultAction onResult) {
        super(2);
        this.loader = loader;
        this.selector = selector;
        this.activity = activity;
        this.onInternalLoaded = onInternalLoaded;
        // Wraps the app actions as Kotlin functions so they can be passed to loaders and called
        // uniformly.
        this.onShown = () -> { onShown.invoke(); return Unit.INSTANCE; };
        this.onResult = (loaded, ad) -> { onResult.invoke(loaded, ad); return Unit.INSTANCE; };
    }

    // On failure, retries with the next loader; on success, passes the ad on
    @Override
    public final Object invoke(Object result, Object rewardedAd) {
        // result must be a non-null Boolean, since unboxing null throws.
        boolean isSuccess = (Boolean) result;
        if (!isSuccess) {
            // loader.element is replaced in place, so each further failure moves one loader on. When
            // loaders run out, onResult is told of the failure.
            this.loader.element = AdLoaderSelector.nextLoader(this.selector, this.loader.element);
            if (this.loader.element != null) {
                Function2<Boolean, Object, Unit> callback = this.onInternalLoaded.element;
                if(callback == null){
                    Intrinsics.throwUninitializedPropertyAccessException("onInternalLoaded");
                    throw null;
                }
                // Example: with loaders [A, B], a failure from A sets loader.element to B and
                // loads with B; a later failure from B finds no next loader.
                this.loader.element.loadRewardedAd(this.activity, callback, this.onShown);
            } else {
                // Exhaustion is reported once, with false and no ad.
                this.onResult.invoke(Boolean.FALSE, null);
            }
            return Unit.INSTANCE;
        }
        // Success reaches onResult with TRUE and the loaded ad.
        this.onResult.invoke(Boolean.TRUE, rewardedAd);
        return Unit.INSTANCE;
    }
}
