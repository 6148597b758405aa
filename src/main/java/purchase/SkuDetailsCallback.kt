package purchase

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import handlers.ProductsQueriedHandler
import net.garnovan.android.sytalia.R
import ui.addfiles.ClickDispatcher

/** Lists the products the store found, one row each with its buy button, in place of the mask. */
class SkuDetailsCallback(private val fragment: DetailFragment) : ProductsQueriedHandler {
    override fun invoke(products: List<*>) {
        fragment.maskView?.visibility = View.GONE
        for (product in products) {
            product as ProductDetails
            val row = fragment.inflater.inflate(R.layout.item_purchase_sku, fragment.container, false)
            row.findViewById<TextView>(R.id.item_purchase_sku_title).text = product.title
            val buy = row.findViewById<TextView>(R.id.item_purchase_sku_buy)
            buy.text = product.oneTimePurchaseOfferDetails?.formattedPrice
            // Kind 4 of ClickDispatcher launches the purchase flow for the product.
            buy.setOnClickListener(ClickDispatcher(4, fragment, product))
            fragment.container.addView(row)
        }
    }
}
