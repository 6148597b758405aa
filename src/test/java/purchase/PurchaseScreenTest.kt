package purchase

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.adsetup.AppAdLoaderSelector
import app.base.BaseActivity
import app.billing.BillingManager
import com.android.billingclient.api.d
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.appbar.MaterialToolbar
import java.time.Duration
import net.garnovan.android.sytalia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {
    class Host : BaseActivity()

    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    @After
    fun noFill() = MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())

    /** Opens the screen as the drawer does (NavigationItemListener), with the extra arguments given. */
    private fun open(vararg extra: Pair<String, Any?>, rewardAd: AppAdLoaderSelector? = null): DetailFragment {
        val fragment = DetailFragment()
        fragment.arguments = bundleOf("Key.Title" to app.getString(R.string.nav_purchase), "Key.HasRewardedAd" to true,
            "Key.SkuArrayResId" to R.array.purchase_product_ids, *extra)
        fragment.rewardAd = rewardAd
        fragment.show(host.supportFragmentManager, "purchase")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun await(done: () -> Boolean) {
        for (i in 1..100) if (!done()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun <T : View> DetailFragment.view(id: Int) = requireView().findViewById<T>(id)

    @Test
    fun unpaidScreenShowsTitleBillingErrorPaidVersionAndCloses() {
        val screen = open("Key.PaidAppId" to "net.garnovan.android.sytalia.pro")
        val toolbar = screen.view<MaterialToolbar>(R.id.fragment_dialog_purchase_toolbar)
        assertEquals(app.getString(R.string.nav_purchase), toolbar.title)
        assertEquals(View.GONE, screen.view<View>(R.id.view_group_reward_video).visibility)
        val message = screen.view<TextView>(R.id.mask_message)
        val unavailable = app.getString(R.string.billing_response_msg_billing_unavailable)
        await { message.text == unavailable }
        assertEquals(unavailable, message.text)

        screen.view<View>(R.id.button_get_paid_version).performClick()
        assertEquals(Uri.parse("market://details?id=net.garnovan.android.sytalia.pro"),
            shadowOf(host).nextStartedActivity.data)

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isAdded)
    }

    @Test
    fun productsTheStoreOffersAreListedAndAFailedPurchaseFlowShowsTheError() {
        // The Play Store's billing service shows up; billing's retry 10 s later connects to it.
        val store = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        val info = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = store.packageName; name = store.className }
        }
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(store.packageName)
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, info)
        shadowOf(app).setComponentNameAndServiceForBindService(store, Binder())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        BillingManager.instance.billingClient.products.add(
            d("""{"productId":"remove_ads","title":"No ads","oneTimePurchaseOfferDetails":{"formattedPrice":"$2"}}"""))

        val screen = open()
        val rows = screen.view<LinearLayout>(R.id.sku_group)
        await { rows.childCount > 0 }
        assertEquals(1, rows.childCount)
        assertEquals("No ads", rows.findViewById<TextView>(R.id.item_purchase_sku_title).text)
        val buy = rows.findViewById<TextView>(R.id.item_purchase_sku_buy)
        assertEquals("$2", buy.text)
        buy.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.billing_response_msg_service_unavailable),
            dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun rewardedLoaderShowsWatchVideoAndItsAdClosesTheScreen() {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("test")).build())
        val screen = open(rewardAd = AppAdLoaderSelector())
        assertEquals(View.VISIBLE, screen.view<View>(R.id.view_group_reward_video).visibility)
        val watch = screen.view<TextView>(R.id.button_watch_video)
        assertEquals(app.getString(R.string.reward_watch_video), watch.text)
        watch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isAdded)
        assertFalse(BillingManager.instance.hasActivePurchase())
    }
}
