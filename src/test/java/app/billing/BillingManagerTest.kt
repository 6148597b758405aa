/*
 * Tests the shared BillingManager under Robolectric. One test checks that an earned reward is
 * active again after the in-memory purchases are cleared and the application's onCreate runs once
 * more. Another checks that a reward granted 300 ms ahead stops being active. After each test the
 * purchases map is cleared, so no reward reaches the next test.
 */
package app.billing

import app.ads.AdRewardedItem
import app.rewards.RewardEarnedAction
import net.garnovan.android.sytalia.MainApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The billing MainApplication starts (BillingManager.instance). */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val manager = BillingManager.instance

    @After
    fun dropReward() {
        manager.purchasesState.value?.clear()
    }

    @Test
    fun anEarnedRewardIsActiveAgainAfterARestart() {
        // Earns a reward of 1 "hours" through the same action the app uses.
        RewardEarnedAction(app).invoke(AdRewardedItem("hours", 1))
        // the process ends: its purchases go; the app starts again
        manager.purchasesState.value!!.clear()
        assertFalse(manager.hasActivePurchase())
        app.onCreate()
        assertTrue(manager.hasActivePurchase())
    }

    @Test
    fun rewardEndsAtItsTime() {
        manager.grantReward(System.currentTimeMillis() + 300, true)
        assertTrue(manager.hasActivePurchase())
        // Waits up to 5000 ms for the reconnect thread, after which the reward must no longer be
        // active.
        manager.reconnectThread.join(5000)
        assertFalse(manager.hasActivePurchase())
    }
}
