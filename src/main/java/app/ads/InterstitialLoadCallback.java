package app.ads;

import android.app.Activity;

import app.billing.BillingManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final o9.a_2<d9.k_2> onShown;
    public final o9.p<Boolean, Object, d9.k_2> onResult;
    public final AdManager owner;

    public InterstitialLoadCallback(Activity activity, o9.a_2 onShown, o9.p onResult, AdManager owner){
        this.onResult = onResult;
        this.owner = owner;
        this.activity = activity;
        this.onShown = onShown;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        p9.j_2.e(interstitialAd, "interstitialAd");
        // With an active purchase the ad is dropped, and onResult is never called for this load.
        if(!BillingManager.instance.hasActivePurchase()){
            InterstitialFullScreenCallback interstitialFullScreenCallback = new InterstitialFullScreenCallback(this.activity, this.onShown, this.onResult, this.owner);
            interstitialAd.setFullScreenContentCallback(interstitialFullScreenCallback);
            this.onResult.h(Boolean.TRUE, interstitialAd);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        p9.j_2.e(loadAdError, "loadAdError");
        // A failed load passes a null ad, so callers must check the flag first.
        this.onResult.h(Boolean.FALSE, null);
    }
}
