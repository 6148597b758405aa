/*
 * Loads banner, interstitial and rewarded ads through the Google Mobile Ads SDK, and puts the
 * banner and rewarded paths behind a User Messaging Platform consent check. checkConsent runs
 * first and reports a boolean. Only on true do loadBanner, loadRewardedInterstitial and
 * loadRewardedAd go on to build an AdRequest. The rewarded paths hand off to the companion
 * loaders, which turn a resource ID into the ad unit string and pass the callbacks to
 * load-callback objects. An ID of -1 means no ad unit and reports failure at once. checkConsent
 * writes consentInformation and reads it back inside its async callbacks.
 */
package app.ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

@Suppress("DEPRECATION")
class AdManager : DefaultAdIds(-1) {

    companion object {
        const val DEFAULT_AD_ID = 0

        /**
         * Turns the ad unit resource into its string and starts an async rewarded load, with
         * RewardedLoadCallback holding both callbacks and the manager. With the -1 ID nothing
         * loads and onResult(false, null) runs synchronously on the caller's thread.
         */
        @JvmStatic
        fun loadRewardedAd(activity: Activity, onShown: () -> Any?, onResult: (Boolean, Any?) -> Unit, adManager: AdManager) {
            val adId = adManager.interstitialAdIdRes
            if (adId != -1) {
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(activity, activity.getString(adId), adRequest, RewardedLoadCallback(activity, onShown, onResult, adManager))
            } else {
                onResult.invoke(false, null)
            }
        }

        /**
         * Same flow as loadRewardedAd, but for an interstitial: InterstitialLoadCallback receives
         * the callbacks. A -1 ID gives onResult(false, null) at once.
         */
        @JvmStatic
        fun loadInterstitialAd(activity: Activity, onShown: () -> Any?, onResult: (Boolean, Any?) -> Unit, adManager: AdManager) {
            val adId = adManager.interstitialAdIdRes
            if (adId != -1) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(activity, activity.getString(adId), adRequest, InterstitialLoadCallback(activity, onShown, onResult, adManager))
            } else {
                onResult.invoke(false, null)
            }
        }
    }

    /**
     * Null until the first checkConsent call that gets past the consentChecked short-circuit, and
     * replaced on each such call.
     */
    @JvmField var consentInformation: ConsentInformation? = null
    private var consentForm: ConsentForm? = null
    /**
     * When true, checkConsent reports success at once without asking the consent service.
     */
    @JvmField var consentChecked = false

    /**
     * Sets the GDPR and CCPA framework flags and consent strings on AdColony's shared app options,
     * then initializes the Mobile Ads SDK, so the options are in place before initialization.
     */
    override fun loadInterstitial(activity: Activity, onResult: (Boolean) -> Unit) {
        val appOptions = AdColonyMediationAdapter.getAppOptions()
        appOptions.setPrivacyFrameworkRequired("GDPR", true)
        appOptions.setPrivacyConsentString("GDPR", "1")
        appOptions.setPrivacyFrameworkRequired("CCPA", true)
        appOptions.setPrivacyConsentString("CCPA", "1")
        MobileAds.initialize(activity)
    }

    /**
     * Runs only after checkConsent succeeds. A failed consent check or a -1 banner ID both end in
     * onResult(false) without creating a view.
     */
    override fun loadBanner(activity: Activity, container: ViewGroup?, onResult: (Boolean) -> Unit) {
        checkConsent(activity) { success ->
            if (success) {
                val adId = bannerAdIdRes
                if (adId != -1) {
                    AdView(activity).apply {
                        adUnitId = activity.getString(adId)
                        // The container is cleared before the new AdView goes in, so repeated
                        // calls leave a single banner rather than stacking them.
                        container?.removeAllViews()
                        container?.addView(this)
                        adSize = try {
                            val display = activity.windowManager.defaultDisplay
                            val outMetrics = DisplayMetrics()
                            display.getMetrics(outMetrics)
                            // The adaptive size wants the width in dp, so the pixel width is
                            // divided by density. For example, 1080 px at density 2.625 gives 411
                            // dp.
                            val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                        } catch (e: Exception) {
                            // Any failure while measuring the display falls back to the fixed
                            // standard banner size.
                            AdSize.BANNER
                        }
                        // The banner and its container both stay hidden while loading.
                        // BannerAdListener receives both views and reports the load's outcome.
                        visibility = View.GONE
                        container?.visibility = View.GONE
                        adListener = BannerAdListener(this, container, onResult)
                        loadAd(AdRequest.Builder().build())
                    }
                } else {
                    onResult(false)
                }
            } else {
                onResult(false)
            }
        }
    }

    /**
     * Consent must succeed first. Otherwise onResult(false, null) runs and no load starts.
     */
    override fun loadRewardedInterstitial(activity: Activity, onResult: (Boolean, Any?) -> Unit) {
        checkConsent(activity) { success ->
            if (!success) {
                onResult.invoke(false, null)
                return@checkConsent
            }
            // With four arguments, this call resolves to the companion function, not this
            // override. Nothing runs in onShown.
            loadRewardedAd(activity, {}, onResult, this)
        }
    }

    override fun loadRewardedAd(activity: Activity, onResult: (Boolean, Any?) -> Unit, onShown: () -> Unit) {
        checkConsent(activity) { success ->
            if (!success) {
                onResult.invoke(false, null)
                return@checkConsent
            }
            // This calls the companion loadRewardedAd, passing through the caller's onShown.
            loadRewardedAd(activity, onShown, onResult, this)
        }
    }

    override fun destroy() { }

    /**
     * rewardItem must be a RewardedAd. Anything else, including null, throws on the cast, is
     * caught and reports false.
     */
    override fun showRewardedAd(activity: Activity, rewardItem: Any?, onRewardedItem: (AdRewardedItem) -> Unit, onResult: (Boolean) -> Unit) {
        try {
            (rewardItem as RewardedAd).show(activity) { reward ->
                onRewardedItem(AdRewardedItem(reward.type, reward.amount))
            }
            // This runs as soon as show() returns, before the user earns any reward. Rewards
            // arrive separately through onRewardedItem.
            onResult.invoke(true)
        } catch (e: Exception) {
            onResult.invoke(false)
        }
    }

    /**
     * Reports through onResult whether ads may be requested. The result comes asynchronously from
     * the consent service unless consentChecked is already true.
     */
    fun checkConsent(activity: Activity, onResult: (Boolean) -> Unit) {
        if (consentChecked) {
            onResult.invoke(true)
            return
        }
        // The debug settings are built but not passed to the request parameters.
        ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("C0FB0D6F200B401BBDFFC750C8A930A8")
            .build()
        // Set tag for under age of consent. false means users are not under age of consent.
        val parameters = ConsentRequestParameters.Builder().run {
            setTagForUnderAgeOfConsent(false)
            build()
        }
        // Stored in the field before the update starts, because the callbacks below read it
        // through consentInformation rather than the local.
        val information = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = information
        // Both failure listeners, for the info update and for loading the form, report false.
        information.requestConsentInfoUpdate(
            /* activity */   activity,
            /* params */ parameters,
            {
                // The consent information state was updated.
                // You are now ready to check if a form is available.
                if (consentInformation?.isConsentFormAvailable == true) {
                    UserMessagingPlatform.loadConsentForm(
                        /* context */   activity,
                        /* onConsentFormLoadSuccessListener */ { consentFormIn ->
                            when (consentInformation?.consentStatus) {
                                // The form is shown for UNKNOWN and REQUIRED status. After it
                                // closes, the result comes from canRequestAds, whatever formError
                                // holds.
                                ConsentInformation.ConsentStatus.UNKNOWN, ConsentInformation.ConsentStatus.REQUIRED -> {
                                    consentFormIn.show(activity) { formError ->
                                        if (consentInformation?.canRequestAds() == true) {
                                            onResult.invoke(true)
                                        } else {
                                            onResult.invoke(false)
                                        }
                                    }
                                }
                                // No consent is needed, so success is reported without showing the
                                // form. Any other status gives false.
                                ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                                    onResult.invoke(true)
                                }
                                else -> {
                                    onResult.invoke(false)
                                }
                            }
                        },
                        /* onConsentFormLoadFailureListener */ { formError ->
                            // Handle the error
                            onResult.invoke(false)
                        }
                    )
                } else {
                    // With no form available the result comes from canRequestAds.
                    onResult.invoke(consentInformation?.canRequestAds() == true)
                }
            },
            { formError ->
                // Handle the error.
                onResult.invoke(false)
            }
        )
    }
}
