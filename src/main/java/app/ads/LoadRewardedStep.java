package app.ads;

import android.app.Activity;

import net.garnovan.android.sytalia.MainActivity;

import app.adsetup.AppAdLoaderSelector;
import app.sytalia.ui.RefreshMenuAction;
import app.sytalia.ui.SetSearchResultAction;

import p9.w_2;

public final class LoadRewardedStep extends p9.k_2 implements o9.p {
    public final w_2<AdLoader> loader;
    public final w_2<o9.p<Boolean, Object, d9.k_2>> onInternalLoaded;
    public final o9.p<Boolean, Object, d9.k_2> onResult;
    public final AdLoaderSelector selector;
    public final Activity activity;
    public final o9.a_2<d9.k_2> onShown;

    public LoadRewardedStep(w_2 loader, AppAdLoaderSelector selector, MainActivity activity, w_2 onInternalLoaded, RefreshMenuAction onShown, SetSearchResultAction onResult) {
        super(2);
        this.loader = loader;
        this.selector = selector;
        this.activity = activity;
        this.onInternalLoaded = onInternalLoaded;
        this.onShown = () -> { onShown.invoke(); return d9.k_2.a; };
        this.onResult = (expand, ad) -> { onResult.invoke(expand, ad); return d9.k_2.a; };
    }

    // On failure, retries with the next loader; on success, passes the ad on
    @Override
    public final Object h(Object o, Object rewardedAd) {
        boolean isSuccess = (Boolean) o;
        if (!isSuccess) {
            // loader.e is replaced in place, so each further failure moves one loader on. When
            // loaders run out, onResult is told of the failure.
            this.loader.e = AdLoaderSelector.nextLoader(this.selector, this.loader.e);
            if (this.loader.e != null) {
                // Read at call time, so the holder may be filled after this step is built. A still
                // empty holder throws.
                o9.p<Boolean, Object, d9.k_2> callback = this.onInternalLoaded.e;
                if(callback == null){
                    p9.j_2.g("onInternalLoaded");
                    throw null;
                }
                this.loader.e.loadRewardedAd(this.activity, callback, this.onShown);
            } else {
                this.onResult.h(Boolean.FALSE, null);
            }
            return d9.k_2.a;
        }
        // Success reaches onResult with TRUE and the loaded ad.
        this.onResult.h(Boolean.TRUE, rewardedAd);
        return d9.k_2.a;
    }
}
