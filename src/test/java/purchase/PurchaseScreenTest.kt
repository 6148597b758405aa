/*
 * Opens the purchase screen the way a user does, through the drawer's nav_purchase item, and
 * checks it under Robolectric. Each test calls open(), which isolates statics, launches
 * MainActivity and finds DetailFragment by its class-name tag. The unpaid case expects the
 * billing-unavailable message, a retry on the ad button, and closing through the toolbar's
 * navigation button. The store case registers a billing service and a product before opening. The
 * ad case sets test device ids and expects watching to close the screen with no purchase. noFill()
 * resets the shared MobileAds configuration and destroys launched screens.
 */
package purchase

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.billing.BillingManager
import com.android.billingclient.api.d
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.appbar.MaterialToolbar
import java.time.Duration
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.ShellTests
import net.garnovan.android.sytalia.ShellTests.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun noFill() {
        // MobileAds keeps its request configuration between tests, so the test device ids the ad
        // test sets are cleared here.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        ShellTests.close()
    }

    /** The main screen's drawer, Remove ads: the screen as the app opens it. */
    private fun open(): DetailFragment {
        ShellTests.isolate()
        val activity = ShellTests.launch().get()
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_purchase, 0)
        // Queried again on every await round, since the fragment is only added once the looper
        // runs.
        val find = { activity.supportFragmentManager.findFragmentByTag(DetailFragment::class.java.name) as DetailFragment? }
        await { find()?.view != null }
        // await has already failed the test if the view never appeared, so the non-null assertion
        // holds here.
        return find()!!
    }

    /**
     * Typed findViewById on the fragment's view; requireView throws if the fragment has no view.
     */
    private fun <T : View> DetailFragment.view(id: Int) = requireView().findViewById<T>(id)

    @Test
    fun unpaidScreenShowsTitleBillingErrorAndAdRetryWithoutPaidVersionAndCloses() {
        val screen = open()
        val toolbar = screen.view<MaterialToolbar>(R.id.fragment_dialog_purchase_toolbar)
        assertEquals(app.getString(R.string.nav_purchase), toolbar.title)
        assertEquals(View.GONE, screen.view<View>(R.id.button_get_paid_version).visibility)
        val message = screen.view<TextView>(R.id.mask_message)
        val unavailable = app.getString(R.string.billing_response_msg_billing_unavailable)
        // With no billing service registered, the mask shows the billing-unavailable text.
        await { message.text == unavailable }
        // no ad source fills the rewarded ad: the button offers a retry
        val watch = screen.view<TextView>(R.id.button_watch_video)
        // Both the retry label and the enabled state must hold, and they are polled until they do.
        await { watch.text == app.getString(R.string.retry) && watch.isEnabled }

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Idling runs the pending fragment removal before isAdded is read.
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
        // The BIND intent resolves to the store component, and binding to it yields a bare Binder.
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, info)
        shadowOf(app).setComponentNameAndServiceForBindService(store, Binder())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Added before open(), so the screen finds this one product when it lists them.
        BillingManager.instance.billingClient.products.add(
            d("""{"productId":"remove_ads","title":"No ads","oneTimePurchaseOfferDetails":{"formattedPrice":"$2"}}"""))

        val screen = open()
        val rows = screen.view<LinearLayout>(R.id.sku_group)
        await { rows.childCount > 0 }
        assertEquals(1, rows.childCount)
        assertEquals("No ads", rows.findViewById<TextView>(R.id.item_purchase_sku_title).text)
        val buy = rows.findViewById<TextView>(R.id.item_purchase_sku_buy)
        // The buy label is the offer's formattedPrice from the JSON above.
        assertEquals("$2", buy.text)
        buy.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The failed flow's error is the service-unavailable text, shown as the dialog's message.
        assertEquals(app.getString(R.string.billing_response_msg_service_unavailable),
            dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun watchVideoLoadsThroughTheAppsLoadersAndItsAdClosesTheScreen() {
        // Registers a test device id for this test only, which noFill() clears again.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("test")).build())
        val screen = open()
        assertEquals(View.VISIBLE, screen.view<View>(R.id.view_group_reward_video).visibility)
        val watch = screen.view<TextView>(R.id.button_watch_video)
        assertEquals(app.getString(R.string.reward_watch_video), watch.text)
        watch.performClick()
        // Idling lets the ad flow run. The screen must then be gone, with no active purchase
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isAdded)
        assertFalse(BillingManager.instance.hasActivePurchase())
    }
}
