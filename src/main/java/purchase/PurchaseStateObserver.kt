package purchase

import app.billing.BillingManager

/** Closes the purchase screen once a purchase (or the reward) becomes active while it is open. */
class PurchaseStateObserver(private val fragment: DetailFragment) : (Map<String, BillingManager.ProductEntry>) -> Unit {
    private val premiumAtOpen = BillingManager.instance.hasActivePurchase()

    override fun invoke(state: Map<String, BillingManager.ProductEntry>) {
        if (!premiumAtOpen && BillingManager.instance.hasActivePurchase() && fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
