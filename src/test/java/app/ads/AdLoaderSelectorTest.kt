package app.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.adsetup.AppAdLoaderSelector
import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import p9.w_2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // MainApplication is not built yet
class AdLoaderSelectorTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** A second ad source that has an ad. */
    class FilledLoader : AdLoader() {
        override fun destroy() {}
        override fun loadBanner(activity: Activity, viewGroup: ViewGroup?, onResult: o9.l_2<in Boolean, d9.k_2>) {}
        override fun loadInterstitial(activity: Activity, onResult: o9.l_2<in Boolean, d9.k_2>) {}
        override fun loadRewardedAd(activity: Activity, onResult: o9.p<in Boolean, Any, d9.k_2>, onShown: o9.a_2<d9.k_2>) {}
        override fun loadRewardedInterstitial(activity: Activity, onResult: o9.p<in Boolean, Any, d9.k_2>) {
            onResult.h(true, "ad")
        }
        override fun showRewardedAd(activity: Activity, ad: Any?, onReward: o9.l_2<in AdRewardedItem, d9.k_2>, onResult: o9.l_2<in Boolean, d9.k_2>) {}
    }

    @After
    fun reset() {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        BillingManager.instance.purchasesState.d()?.clear()
    }

    @Test
    fun rewardedLoadMovesToNextLoaderOnNoFill() {
        val selector = object : AppAdLoaderSelector() {
            override fun createLoaders() = super.createLoaders() + FilledLoader()
        }
        val loader = w_2<AdLoader>().apply { e = selector.loaders[0] }
        val next = w_2<ShowRewardedStep>()
        var loaded: Any? = null
        val step = ShowRewardedStep(loader, selector, activity, next) { _, ad -> loaded = ad; d9.k_2.a }
        next.e = step
        @Suppress("UNCHECKED_CAST")
        loader.e.loadRewardedInterstitial(activity, step as o9.p<Boolean, Any, d9.k_2>)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(selector.loaders[1], loader.e)
        assertEquals("ad", loaded)
    }

    @Test
    fun bannerShowsUnlessPremium() {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("test")).build())
        val container = LinearLayout(activity)
        val banner = AppAdLoaderSelector().loaders[0]
        banner.loadBanner(activity, container, o9.l_2 { d9.k_2.a })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, container.visibility)

        val bought = Purchase("""{"orderId":"GPA.2","productIds":["remove_ads"],"purchaseState":1}""", "s")
        BillingManager.instance.purchaseListener.onPurchasesUpdated(c_2(0), listOf(bought))
        banner.loadBanner(activity, container, o9.l_2 { d9.k_2.a })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, container.visibility)
    }
}
