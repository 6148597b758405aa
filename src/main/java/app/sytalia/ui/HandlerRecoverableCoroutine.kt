/*
 * Resets the status of every media file held by the activity to NONE, saves the list and queues it
 * again for conversion, with a non-cancellable dialog shown meanwhile. The dialog is built on the
 * caller's thread, the work runs on Dispatchers.IO, and the dismissal goes back to Main.
 */
package app.sytalia.ui

import androidx.appcompat.app.AlertDialog
import data.AppHolder
import app.convert.ConversionQueue
import app.mediascan.ResultStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.R

class HandlerRecoverableCoroutine(private val activity: MainActivity) {

	public suspend fun invoke() {
		val alert: AlertDialog = AlertDialog.Builder(activity)
			.setTitle(R.string.app_name_mdfixer)
			.setMessage(activity.getString(R.string.msg_preparing_to_update))
			.setCancelable(false)
			.show()
		withContext(Dispatchers.IO) {
			for (item in activity.mediaFiles) {
				item.status = ResultStatus.NONE
			}
			// If the database or DAO is null the save is skipped, but the files are still queued.
			AppHolder.database?.getDao()?.updateAll(activity.mediaFiles)
			// The queue gets a new ArrayList of the same items, not the activity's own list.
			ConversionQueue.enqueue(
				activity.applicationContext,
				ArrayList(
					activity.mediaFiles
				)
			)
			withContext(Dispatchers.Main) {
				alert.dismiss()
			}
		}
	}

}
