package app.billing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Handler
import android.os.Looper
import app.ads.AdRewardedItem
import app.rewards.RewardEarnedAction
import androidx.lifecycle.r_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import handlers.ProductsQueriedHandler
import handlers.QueryErrorHandler
import java.time.Duration
import net.garnovan.android.sytalia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // MainApplication (it starts billing the same way) is not built yet
class BillingManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun dropReward() {
        BillingManager.instance.purchasesState.d()?.clear()
    }

    @Test
    fun startRestoresRewardConnectsOnRetryAndFindsNothingPaid() {
        RewardEarnedAction(app).f(AdRewardedItem("hours", 1))
        val manager = BillingManager()
        manager.initialize(app, true)
        assertTrue(manager.hasActivePurchase())
        assertFalse(manager.billingAvailable)
        assertFalse(manager.billingClient.u())

        // The Play Store's billing service shows up; the retry 10 s later binds to it.
        val store = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        val info = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = store.packageName; name = store.className }
        }
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(store.packageName)
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, info)
        shadowOf(app).setComponentNameAndServiceForBindService(store, Binder())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(manager.billingClient.u())

        // The main screen's purchases query finds nothing bought; the purchase screen's product
        // query gets the store's answer, no product, as its error text.
        val main = Handler(Looper.getMainLooper())
        var loaded: Pair<Boolean, Boolean>? = null
        val onLoaded = { ok: Boolean, done: Boolean -> loaded = ok to done }
        Thread(PurchaseQueryRunnable(r_2<Boolean>(), manager, main, onLoaded)).start()
        var error: String? = null
        val onProducts = object : ProductsQueriedHandler { override fun invoke(p1: List<*>) {} }
        val onError = object : QueryErrorHandler { override fun invoke(p1: String) { error = p1 } }
        Thread(ProductDetailsQuery(r_2<Boolean>(), manager, main, listOf("remove_ads"), onProducts, onError)).start()
        for (i in 1..100) if (loaded == null || error == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(true to true, loaded)
        assertEquals(app.getString(R.string.billing_response_msg_service_unavailable), error)
        assertFalse(manager.hasPurchaseFor("remove_ads"))
    }

    @Test
    fun purchaseFromPlayMakesPremium() {
        val manager = BillingManager()
        manager.initialize(app, true)
        assertFalse(manager.hasActivePurchase())
        val bought = Purchase("""{"orderId":"GPA.1","productIds":["remove_ads"],"purchaseState":1}""", "s")
        manager.billingClient.listener.onPurchasesUpdated(c_2(0), listOf(bought))
        assertTrue(manager.hasActivePurchase())
    }

    @Test
    fun rewardEndsAtItsTime() {
        val manager = BillingManager()
        manager.grantReward(System.currentTimeMillis() + 300, true)
        assertTrue(manager.hasActivePurchase())
        manager.reconnectThread.join(5000)
        assertFalse(manager.hasActivePurchase())
    }
}
