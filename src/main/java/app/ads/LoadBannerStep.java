package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.adsetup.AppAdLoaderSelector;

import p9.w_2;

public final class LoadBannerStep extends p9.k_2 implements o9.l_2 {
    public final w_2<AdLoader> loader;
    public final ViewGroup container;
    public final AdLoaderSelector selector;
    public final Activity activity;
    public final w_2<o9.l_2<Boolean, d9.k_2>> onResult;

    public LoadBannerStep(w_2 loader, AppAdLoaderSelector selector, Activity activity, LinearLayout container, w_2 onResult) {
        super(1);
        this.loader = loader;
        this.selector = selector;
        this.activity = activity;
        this.container = container;
        this.onResult = onResult;
    }

    // On failure, retries with the next loader
    @Override
    public final Object f(Object o) {
        boolean isSuccess = (Boolean) o;
        if (isSuccess) {
            return d9.k_2.a;
        }
        // loader.e is replaced in place, so each further failure moves one loader on. When
        // nextLoader returns null, the chain stops and the container is left as is.
        this.loader.e = AdLoaderSelector.nextLoader(this.selector, this.loader.e);
        if(this.loader.e != null) {
            // Read at call time, so the holder may be filled after this step is built. A still
            // empty holder throws.
            o9.l_2<Boolean, d9.k_2> callback = this.onResult.e;
            if(callback == null){
                p9.j_2.g("onResult");
                throw null;
            }
            this.loader.e.loadBanner(this.activity, this.container, callback);
        }
        return d9.k_2.a;
    }
}
