package app.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.log.TagLogger
import app.logging.LoggerProvider
import net.garnovan.android.sytalia.R

/**
 * Base of the app's dialog screens: a logger, a mask view that covers the screen while it loads,
 * and a message dialog.
 */
open class BaseFragment : DialogFragment() {

    var mLogger: TagLogger? = null
    var maskView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLogger = LoggerProvider.getLogger(javaClass.simpleName)
    }

    /** Shows the mask view with the message; its buttons stay hidden while loading. */
    fun showLoading(@StringRes message: Int) {
        val mask = maskView ?: return
        mask.findViewById<TextView>(R.id.mask_message)?.text = getString(message)
        mask.findViewById<View>(R.id.mask_negative_button)?.visibility = View.GONE
        mask.findViewById<View>(R.id.mask_positive_button)?.visibility = View.GONE
        mask.visibility = View.VISIBLE
    }

    fun showMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
