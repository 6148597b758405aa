package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Loads a new interstitial with the same callbacks after every dismissal or failed show. Each
 * reload reports to onResult again.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final o9.a_2<d9.k_2> onShown;
    public final o9.p<Boolean, Object, d9.k_2> onResult;
    public final AdManager owner;

    public InterstitialFullScreenCallback(Activity activity, o9.a_2 onShown, o9.p onResult, AdManager owner){
        this.owner = owner;
        this.activity = activity;
        this.onResult = onResult;
        this.onShown = onShown;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdManager.loadInterstitialAd(this.activity, this.onShown, this.onResult, this.owner);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        p9.j_2.e(adError, "adError");
        AdManager.loadInterstitialAd(this.activity, this.onShown, this.onResult, this.owner);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // Runs on each show. The later dismissal starts the reload.
        this.onShown.b();
    }
}
