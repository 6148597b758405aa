/*
 * Robolectric tests of ad loading. They check that a rewarded load and a banner load move from the
 * selector's first loader to the next when the first brings no ad, and that AdManager returns a
 * RewardedAd. They also check that a banner appears both without a consent form and after a
 * required one is answered, and that an active purchase keeps the main screen's banner empty.
 * After each test, the request configuration, the purchases, the consent status and the launched
 * activity are reset.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.internal.SafeIterableMap
import app.adsetup.AppAdLoaderSelector
import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.internal.consent_sdk.zzd
import com.google.android.ump.ConsentInformation.ConsentStatus
import net.garnovan.android.sytalia.ShellTests
import net.garnovan.android.sytalia.ShellTests.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class AdLoaderSelectorTest {
    /**
     * Only the tests that read activity launch one; the lazy block isolates first and then
     * launches.
     */
    private val activity by lazy { ShellTests.isolate(); ShellTests.launch().get() }

    /** A second ad source that has an ad. */
    class FilledLoader : AdLoader() {
        /**
         * Records the container it was asked to fill, so the banner test can check the hand-off;
         * it never calls onResult.
         */
        var bannerIn: ViewGroup? = null
        override fun destroy() {}
        override fun loadBanner(activity: Activity, viewGroup: ViewGroup?, onResult: (Boolean) -> Unit) {
            bannerIn = viewGroup
        }
        override fun loadInterstitial(activity: Activity, onResult: (Boolean) -> Unit) {}
        override fun loadRewardedAd(activity: Activity, onResult: (Boolean, Any) -> Unit, onShown: () -> Unit) {}
        override fun loadRewardedInterstitial(activity: Activity, onResult: (Boolean, Any) -> Unit) {
            // Answers at once with success and the string "ad", which the rewarded test expects to
            // reach its callback.
            onResult(true, "ad")
        }
        override fun showRewardedAd(activity: Activity, ad: Any?, onReward: (AdRewardedItem) -> Unit, onResult: (Boolean) -> Unit) {}
    }

    @After
    fun reset() {
        // Removes any test device ids set by a test, so the next test starts from a default
        // request configuration.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        // The purchases map belongs to the shared singleton, so a purchase left by one test would
        // carry into the next.
        BillingManager.instance.purchasesState.value?.clear()
        // Puts the consent answer back to NOT_REQUIRED for the next test.
        zzd.zza(RuntimeEnvironment.getApplication()).answer(ConsentStatus.NOT_REQUIRED, true)
        ShellTests.close()
    }

    /**
     * The tests treat index 1 as FilledLoader, so they depend on the base selector making exactly
     * one loader ahead of it.
     */
    private fun selectorWithFilledLoader() = object : AppAdLoaderSelector() {
        override fun createLoaders() = super.createLoaders() + FilledLoader()
    }

    @Test
    fun rewardedLoadMovesToNextLoaderOnNoFill() {
        val selector = selectorWithFilledLoader()
        // The step receives the current loader and its own next step through Refs, and next is set
        // to the step itself. The first assertion checks that the step moved loader.element on to
        // the second loader.
        val loader = Ref.ObjectRef<AdLoader>().apply { element = selector.loaders[0] }
        val next = Ref.ObjectRef<ShowRewardedStep>()
        var loaded: Any? = null
        val step = ShowRewardedStep(loader, selector, activity, next) { _, ad -> loaded = ad }
        next.element = step
        @Suppress("UNCHECKED_CAST")
        loader.element.loadRewardedInterstitial(activity, step as (Boolean, Any) -> Unit)
        // Runs the work posted to the main looper, so the results arrive before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(selector.loaders[1], loader.element)
        assertEquals("ad", loaded)
    }

    @Test
    fun bannerLoadMovesToNextLoaderOnNoFill() {
        val selector = selectorWithFilledLoader()
        val container = activity.binding.appBarMain.viewGroupAdContainer
        val loader = Ref.ObjectRef<AdLoader>().apply { element = selector.loaders[0] }
        val next = Ref.ObjectRef<LoadBannerStep>()
        val step = LoadBannerStep(loader, selector, activity, container, next)
        next.element = step
        @Suppress("UNCHECKED_CAST")
        loader.element.loadBanner(activity, container, step as (Boolean) -> Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // FilledLoader received the very container the first load was given, which shows the
        // banner request moved on.
        assertSame(container, (selector.loaders[1] as FilledLoader).bannerIn)
    }

    @Test
    fun theRewardedAdMethodLoadsARewardedAd() {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("test")).build())
        var loaded: Any? = null
        // AdManager is used directly, without a selector, and the object handed to the callback
        // must be a RewardedAd.
        AdManager().loadRewardedAd(activity, { _, ad -> loaded = ad }, {})
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loaded is RewardedAd)
    }

    @Test
    fun aBannerLoadsWithoutAConsentFormAndOnceARequiredOneIsAnswered() {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("test")).build())
        // The same consent object serves both rounds. Each round sets a status, launches a fresh
        // main screen and waits for exactly one visible banner child.
        val consent = zzd.zza(RuntimeEnvironment.getApplication())
        ShellTests.isolate()
        // NOT_REQUIRED runs first, then REQUIRED, with true passed only for REQUIRED. After both
        // rounds, the status must read OBTAINED.
        for (status in listOf(ConsentStatus.NOT_REQUIRED, ConsentStatus.REQUIRED)) {
            consent.answer(status, status == ConsentStatus.REQUIRED)
            val banner = ShellTests.launch().get().binding.appBarMain.viewGroupAdContainer
            await { banner.childCount == 1 && banner.visibility == View.VISIBLE }
        }
        assertEquals(ConsentStatus.OBTAINED, consent.zzb().consentStatus)
    }

    @Test
    fun mainScreenShowsABannerUnlessPremium() {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("test")).build())
        // A remove_ads purchase goes through the billing client's purchase listener, so
        // purchasesState holds it before the screen starts.
        val bought = Purchase("""{"orderId":"GPA.2","productIds":["remove_ads"],"purchaseState":1}""", "s")
        BillingManager.instance.billingClient.listener.onPurchasesUpdated(c_2(0), listOf(bought))
        ShellTests.isolate()
        // the main screen's purchases query ends by observing the purchases (BillingConnection)
        val observers = { getField<SafeIterableMap<*, *>>(BillingManager.instance.purchasesState, "mObservers").size() }
        val before = observers()
        val paid = ShellTests.launch().get().binding.appBarMain.viewGroupAdContainer
        await { observers() > before }
        // With the purchase active, the container must still have no banner once that observation
        // has begun.
        assertEquals(0, paid.childCount)

        // The map is emptied in place and no new value is set, so the next screen starts with no
        // purchase.
        BillingManager.instance.purchasesState.value!!.clear()
        val free = ShellTests.launch().get().binding.appBarMain.viewGroupAdContainer
        // The second screen, with nothing bought, must show one visible banner.
        await { free.childCount == 1 && free.visibility == View.VISIBLE }
    }
}
