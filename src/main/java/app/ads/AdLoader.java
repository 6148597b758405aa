package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Base for an ad source. The two id fields hold resource ids passed in by subclasses.
 */
public abstract class AdLoader {
    public final int bannerAdIdRes;
    public final int interstitialAdIdRes;

    public abstract void destroy();

    public abstract void loadBanner(Activity activity, ViewGroup viewGroup, o9.l_2<? super Boolean, d9.k_2> onResult);

    public abstract void loadInterstitial(Activity activity, o9.l_2<? super Boolean, d9.k_2> onResult);

    public abstract void loadRewardedAd(Activity activity, o9.p<? super Boolean, Object, d9.k_2> onResult, o9.a_2<d9.k_2> onShown);

    public abstract void loadRewardedInterstitial(Activity activity, o9.p<? super Boolean, Object, d9.k_2> onResult);

    public abstract void showRewardedAd(Activity activity, Object ad, o9.l_2<? super AdRewardedItem, d9.k_2> onReward, o9.l_2<? super Boolean, d9.k_2> onResult);

    public AdLoader(int bannerAdIdRes, int interstitialAdIdRes) {
        this.bannerAdIdRes = bannerAdIdRes;
        this.interstitialAdIdRes = interstitialAdIdRes;
    }

    public AdLoader() {
        // -1 for both ids marks them as not given.
        this(-1, -1);
    }
}
