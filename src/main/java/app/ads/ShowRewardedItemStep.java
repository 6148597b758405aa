/*
 * Retry step for showing a rewarded ad through the selector's loaders. Each loader's
 * showRewardedAd reports to the function in onInternalResult. A failure moves the shared loader
 * reference to the next loader and asks it to show the same ad; success forwards true to onResult.
 */
package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.rewards.RewardEarnedAction;
import app.rewards.RewardResultAction;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowRewardedItemStep extends Lambda implements Function1 {
    public final Ref.ObjectRef<AdLoader> loader;
    public final Function1<AdRewardedItem, Unit> onReward;
    public final Ref.ObjectRef<Function1<Boolean, Unit>> onInternalResult;
    public final Function1<Boolean, Unit> onResult;
    public final AdLoaderSelector selector;
    public final Activity activity;
    /**
     * The ad object handed to every loader tried, unchanged between attempts.
     */
    public final Object rewardedInterstitialAd;

    public ShowRewardedItemStep(Ref.ObjectRef loader, AdLoaderSelector selector, FragmentActivity activity, Object rewardedInterstitialAd, RewardEarnedAction onReward, Ref.ObjectRef onInternalResult, RewardResultAction onResult) {
        super(1);
        this.loader = loader;
        this.selector = selector;
        this.activity = activity;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
        this.onReward = onReward;
        this.onInternalResult = onInternalResult;
        this.onResult = onResult;
    }

    // On failure, retries with the next loader; on success, reports it
    @Override
    public final Object invoke(Object result) {
        // result must be a non-null Boolean, since unboxing null throws.
        boolean isSuccess = (Boolean) result;
        if(!isSuccess) {
            // loader.element is replaced in place, so each further failure moves one loader on. When
            // loaders run out, onResult is never called.
            this.loader.element = AdLoaderSelector.nextLoader(this.selector, this.loader.element);
            if(this.loader.element != null) {
                // onInternalResult must be filled before a failure arrives, otherwise invoke
                // throws UninitializedPropertyAccessException.
                Function1<Boolean, Unit> callback = this.onInternalResult.element;
                if(callback == null){
                    Intrinsics.throwUninitializedPropertyAccessException("onInternalResult");
                    throw null;
                }
                // Example: with loaders [A, B], a failure from A passes the same ad and onReward
                // to B, so a reward from either attempt reaches the same action.
                this.loader.element.showRewardedAd(this.activity, this.rewardedInterstitialAd, this.onReward, callback);
            }
        }else{
            // Only success reaches onResult; false is never forwarded.
            this.onResult.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
