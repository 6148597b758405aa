package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import p9.w_2;

public final class ShowRewardedStep extends p9.k_2 implements o9.p {
    public final w_2<AdLoader> loader;
    public final w_2<o9.p<Boolean, Object, d9.k_2>> onInternalLoaded;
    public final o9.p<Boolean, Object, d9.k_2> onResult;
    public final AdLoaderSelector selector;
    public final Activity activity;

    public ShowRewardedStep(w_2 loader, AdLoaderSelector selector, FragmentActivity activity, w_2 onInternalLoaded, RewardedInterstitialResultAction onResult) {
        super(2);
        this.loader = loader;
        this.selector = selector;
        this.activity = activity;
        this.onInternalLoaded = onInternalLoaded;
        this.onResult = onResult;
    }

    // On failure, retries with the next loader; on success, passes the ad on
    @Override
    public final Object h(Object o, Object rewardedInterstitialAd) {
        boolean isSuccess = (Boolean) o;
        if (!isSuccess) {
            // loader.e is replaced in place, so each further failure moves one loader on. When
            // loaders run out, onResult is told of the failure.
            this.loader.e = AdLoaderSelector.nextLoader(this.selector, this.loader.e);
            if (this.loader.e != null) {
                // Read at call time, so the holder may be filled later. A still empty holder
                // throws.
                o9.p<Boolean, Object, d9.k_2> callback = this.onInternalLoaded.e;
                if(callback == null){
                    p9.j_2.g("onInternalLoaded");
                    throw null;
                }
                this.loader.e.loadRewardedInterstitial(this.activity, callback);
            } else {
                this.onResult.h(Boolean.FALSE, null);
            }
            return d9.k_2.a;
        }
        // Success reaches onResult with TRUE and the loaded ad.
        this.onResult.h(Boolean.TRUE, rewardedInterstitialAd);
        return d9.k_2.a;
    }
}
