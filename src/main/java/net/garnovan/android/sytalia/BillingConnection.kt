package net.garnovan.android.sytalia

import androidx.lifecycle.Observer
import app.billing.BillingManager
import app.sytalia.ui.ApplyMapAction

/**
 * PurchaseQueryRunnable's onLoaded (success, loaded). Once the purchases are loaded, follows the
 * purchase state: a purchase hides the progress view, otherwise the ads are loaded.
 */
class BillingConnection(
    private val activity: MainActivity,
    private val billingManager: BillingManager
) : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, loaded: Boolean) {
        val applyMap = ApplyMapAction(activity, billingManager)
        billingManager.purchasesState.observe(activity, Observer { applyMap.invoke(it) })
    }
}
