package net.garnovan.android.sytalia.service

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

/**
 * A NotificationCompat.Builder whose notifications Android 12+ shows at once, never deferred:
 * what setForegroundServiceBehavior(FOREGROUND_SERVICE_IMMEDIATE) does in androidx.core 1.7+,
 * which this build cannot use.
 */
@RequiresApi(Build.VERSION_CODES.S)
class ImmediateNotificationBuilder(private val context: Context, channelId: String) :
    NotificationCompat.Builder(context, channelId) {

    override fun build(): Notification =
        Notification.Builder.recoverBuilder(context, super.build())
            .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
            .build()
}
