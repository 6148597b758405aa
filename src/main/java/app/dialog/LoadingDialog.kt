package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that shows a message while work is in progress.
 */
class LoadingDialog(context: Context) : AlertDialog(context)
