/*
 * Watches an interstitial while it is on screen. When it appears, onShown runs. When it is
 * dismissed or fails to show, it asks AdManager to load another interstitial with the same
 * activity and callbacks.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Function0<Unit> onShown;
    public final Function2<Boolean, Object, Unit> onResult;
    public final AdManager owner;

    public InterstitialFullScreenCallback(Activity activity, Function0 onShown, Function2 onResult, AdManager owner){
        this.owner = owner;
        this.activity = activity;
        this.onResult = onResult;
        this.onShown = onShown;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // The same activity, onShown and onResult are passed on, so the new load reports to the
        // same caller that received this ad.
        AdManager.loadInterstitialAd(this.activity, this.onShown, this.onResult, this.owner);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // A failed show takes the same reload path as a dismissal; adError is only checked for
        // null.
        AdManager.loadInterstitialAd(this.activity, this.onShown, this.onResult, this.owner);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.onShown.invoke();
    }
}
