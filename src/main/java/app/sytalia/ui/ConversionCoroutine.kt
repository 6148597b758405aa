package app.sytalia.ui

import app.mediascan.MediaFile
import data.AppHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.garnovan.android.sytalia.MainActivity
import kotlin.coroutines.Continuation

/**
 * Run when the conversion queue has drained: the items left waiting for the user's access
 * (RECOVERABLE) become the activity's mediaFiles, ready to be queued again.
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
    }
}
