package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Takes the outcome of loading a rewarded ad: whether one loaded, and the ad. */
public interface RewardedInterstitialResultAction extends Function2<Boolean, Object, Unit> {
}
