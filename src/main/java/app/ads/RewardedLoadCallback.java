package app.ads;

import android.app.Activity;

import app.billing.BillingManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final o9.a_2<d9.k_2> onShown;
    public final o9.p<Boolean, Object, d9.k_2> onResult;
    public final AdManager owner;

    public RewardedLoadCallback(Activity activity, o9.a_2 onShown, o9.p onResult, AdManager owner){
        this.onResult = onResult;
        this.owner = owner;
        this.activity = activity;
        this.onShown = onShown;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        p9.j_2.e(ad, "ad");
        // With an active purchase the ad is dropped, and onResult is never called for this load.
        if(!BillingManager.instance.hasActivePurchase()){
            RewardedFullScreenCallback rewardedFullScreenCallback = new RewardedFullScreenCallback(this.activity, this.onShown, this.onResult, this.owner);
            ad.setFullScreenContentCallback(rewardedFullScreenCallback);
            this.onResult.h(Boolean.TRUE, ad);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        p9.j_2.e(adError, "adError");
        // A failed load passes a null ad, so callers must check the flag before using it.
        this.onResult.h(Boolean.FALSE, null);
    }
}
