/*
 * Declares the operations one ad backend offers: banner and interstitial loads, rewarded and
 * rewarded-interstitial loads, showing a loaded rewarded ad, and destroy. Every result comes back
 * through Kotlin function callbacks, with a Boolean success flag and, for rewarded loads, the ad
 * as a plain Object.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class AdLoader {
    /**
     * Resource ids for the banner and interstitial ad units; the no-argument constructor sets both
     * to -1.
     */
    public final int bannerAdIdRes;
    public final int interstitialAdIdRes;

    public abstract void destroy();

    public abstract void loadBanner(Activity activity, ViewGroup viewGroup, Function1<? super Boolean, Unit> onResult);

    public abstract void loadInterstitial(Activity activity, Function1<? super Boolean, Unit> onResult);

    public abstract void loadRewardedAd(Activity activity, Function2<? super Boolean, Object, Unit> onResult, Function0<Unit> onShown);

    public abstract void loadRewardedInterstitial(Activity activity, Function2<? super Boolean, Object, Unit> onResult);

    public abstract void showRewardedAd(Activity activity, Object ad, Function1<? super AdRewardedItem, Unit> onReward, Function1<? super Boolean, Unit> onResult);

    public AdLoader(int bannerAdIdRes, int interstitialAdIdRes) {
        this.bannerAdIdRes = bannerAdIdRes;
        this.interstitialAdIdRes = interstitialAdIdRes;
    }

    public AdLoader() {
        this(-1, -1);
    }
}
