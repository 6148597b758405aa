package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.rewards.RewardEarnedAction;
import app.rewards.RewardResultAction;

import p9.w_2;

public final class ShowRewardedItemStep extends p9.k_2 implements o9.l_2 {
    public final w_2<AdLoader> loader;
    public final o9.l_2<AdRewardedItem, d9.k_2> onReward;
    public final w_2<o9.l_2<Boolean, d9.k_2>> onInternalResult;
    public final o9.l_2<Boolean, d9.k_2> onResult;
    public final AdLoaderSelector selector;
    public final Activity activity;
    public final Object rewardedInterstitialAd;

    public ShowRewardedItemStep(w_2 loader, AdLoaderSelector selector, FragmentActivity activity, Object rewardedInterstitialAd, RewardEarnedAction onReward, w_2 onInternalResult, RewardResultAction onResult) {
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
    public final Object f(Object o) {
        boolean isSuccess = (Boolean) o;
        if(!isSuccess) {
            // loader.e is replaced in place, so each further failure moves one loader on. When
            // loaders run out, onResult is never called.
            this.loader.e = AdLoaderSelector.nextLoader(this.selector, this.loader.e);
            if(this.loader.e != null) {
                o9.l_2<Boolean, d9.k_2> callback = this.onInternalResult.e;
                if(callback == null){
                    p9.j_2.g("onInternalResult");
                    throw null;
                }
                // The same ad object is handed to the next loader's showRewardedAd.
                this.loader.e.showRewardedAd(this.activity, this.rewardedInterstitialAd, this.onReward, callback);
            }
        }else{
            // onResult only ever receives TRUE.
            this.onResult.f(Boolean.TRUE);
        }
        return d9.k_2.a;
    }
}
