/*
 * Base dialog fragment without a title bar, with helpers that show an error alert or a short toast
 * from a string resource. Both helpers call requireContext, so they need the fragment to be
 * attached.
 */
package app.sytalia.ui

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.garnovan.android.sytalia.R

open class MessageDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
    }

    fun showErrorDialog(@StringRes id: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.error)
        builder.setMessage(id)
        // A null listener means cancelling the alert just closes it with no further action.
        builder.setOnCancelListener(null)
        builder.show()
    }

    fun showToast(@StringRes id: Int) {
        Toast.makeText(requireContext(), id, Toast.LENGTH_SHORT).show()
    }

}
