package app.sytalia.ui

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import app.convert.ConversionQueue
import app.mediascan.MediaFile
import data.AppHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.garnovan.android.sytalia.MainActivity
import kotlin.coroutines.Continuation

/**
 * Run when the conversion queue has drained: the items left waiting for the user's access
 * (RECOVERABLE) become the activity's mediaFiles. On Android 11+ the user is asked for write
 * access to them, unless a request is already up (recoverableShown); MainActivity's activityLauncher
 * queues them again once it is granted.
 */
class ConversionCoroutine(
    private val activity: MainActivity,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val recoverable = withContext(Dispatchers.IO) {
            AppHolder.database?.getDao()?.getItemsByStatus()
        }
        activity.mediaFiles = ArrayList(recoverable?.filterIsInstance<MediaFile>() ?: emptyList())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity.mediaFiles.isNotEmpty() && !ConversionQueue.recoverableShown) {
            // NotificationUpdater does not ask again meanwhile.
            val uris = activity.mediaFiles.map { Uri.parse(it.mediaUri) }
            ConversionQueue.recoverableShown = true
            activity.activityLauncher.launch(
                IntentSenderRequest.Builder(MediaStore.createWriteRequest(activity.contentResolver, uris)).build()
            )
        }
    }
}
