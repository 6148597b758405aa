package purchase

import android.widget.TextView
import handlers.QueryErrorHandler
import net.garnovan.android.sytalia.R

/** Shows why the products could not be listed (the billing error text) in the mask, in place of "loading". */
class SkuErrorCallback(private val fragment: DetailFragment) : QueryErrorHandler {
    override fun invoke(message: String) {
        fragment.maskView?.findViewById<TextView>(R.id.mask_message)?.text = message
    }
}
