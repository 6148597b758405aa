/*
 * Receives the outcome of an interstitial load. A loaded ad gets a full-screen callback that
 * chains the next load and is handed to onResult with true; a failure reports false with no ad.
 */
package app.ads;

import android.app.Activity;

import app.billing.BillingManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final Function0<Unit> onShown;
    public final Function2<Boolean, Object, Unit> onResult;
    public final AdManager owner;

    public InterstitialLoadCallback(Activity activity, Function0 onShown, Function2 onResult, AdManager owner){
        this.onResult = onResult;
        this.owner = owner;
        this.activity = activity;
        this.onShown = onShown;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        // When a purchase is active the ad is dropped and onResult is never called, so a waiting
        // caller gets no answer.
        if(!BillingManager.instance.hasActivePurchase()){
            // The callback is attached before the ad is handed out, so a dismissal or show failure
            // of this ad starts the next load.
            interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this.activity, this.onShown, this.onResult, this.owner));
            this.onResult.invoke(Boolean.TRUE, interstitialAd);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // No ad exists on failure, hence null as the second argument.
        this.onResult.invoke(Boolean.FALSE, null);
    }
}
