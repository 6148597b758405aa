package app.ads;

/** Takes the outcome of loading a rewarded ad: whether one loaded, and the ad. */
public interface RewardedInterstitialResultAction extends o9.p<Boolean, Object, d9.k_2> {
}
