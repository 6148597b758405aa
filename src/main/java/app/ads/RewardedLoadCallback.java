/*
 * Receives the outcome of a rewarded ad load. A loaded ad gets a full-screen callback that chains
 * the next load and is passed to onResult with true; a failure passes false and null.
 */
package app.ads;

import android.app.Activity;

import app.billing.BillingManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final Function0<Unit> onShown;
    public final Function2<Boolean, Object, Unit> onResult;
    public final AdManager owner;

    public RewardedLoadCallback(Activity activity, Function0 onShown, Function2 onResult, AdManager owner){
        this.onResult = onResult;
        this.owner = owner;
        this.activity = activity;
        this.onShown = onShown;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // With an active purchase the ad is discarded and onResult is not called at all.
        if(!BillingManager.instance.hasActivePurchase()){
            // Attaching the callback first means that a dismissal or show failure of this ad
            // triggers a reload.
            ad.setFullScreenContentCallback(new RewardedFullScreenCallback(this.activity, this.onShown, this.onResult, this.owner));
            this.onResult.invoke(Boolean.TRUE, ad);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // A failed load has no ad object, so null is passed.
        this.onResult.invoke(Boolean.FALSE, null);
    }
}
