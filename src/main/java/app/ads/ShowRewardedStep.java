package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowRewardedStep extends Lambda implements Function2 {
    public final Ref.ObjectRef<AdLoader> loader;
    public final Ref.ObjectRef<Function2<Boolean, Object, Unit>> onInternalLoaded;
    public final Function2<Boolean, Object, Unit> onResult;
    public final AdLoaderSelector selector;
    public final Activity activity;

    public ShowRewardedStep(Ref.ObjectRef loader, AdLoaderSelector selector, FragmentActivity activity, Ref.ObjectRef onInternalLoaded, RewardedInterstitialResultAction onResult) {
        super(2);
        this.loader = loader;
        this.selector = selector;
        this.activity = activity;
        this.onInternalLoaded = onInternalLoaded;
        this.onResult = onResult;
    }

    // On failure, retries with the next loader; on success, passes the ad on
    @Override
    public final Object invoke(Object result, Object rewardedInterstitialAd) {
        boolean isSuccess = (Boolean) result;
        if (!isSuccess) {
            // loader.element is replaced in place, so each further failure moves one loader on. When
            // loaders run out, onResult is told of the failure.
            this.loader.element = AdLoaderSelector.nextLoader(this.selector, this.loader.element);
            if (this.loader.element != null) {
                // Read at call time, so the holder may be filled later. A still empty holder
                // throws.
                Function2<Boolean, Object, Unit> callback = this.onInternalLoaded.element;
                if(callback == null){
                    Intrinsics.throwUninitializedPropertyAccessException("onInternalLoaded");
                    throw null;
                }
                this.loader.element.loadRewardedInterstitial(this.activity, callback);
            } else {
                this.onResult.invoke(Boolean.FALSE, null);
            }
            return Unit.INSTANCE;
        }
        // Success reaches onResult with TRUE and the loaded ad.
        this.onResult.invoke(Boolean.TRUE, rewardedInterstitialAd);
        return Unit.INSTANCE;
    }
}
