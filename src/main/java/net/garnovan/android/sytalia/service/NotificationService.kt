package net.garnovan.android.sytalia.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import app.convert.NotificationUpdater
import data.AppHolder
import app.mediascan.MediaFile
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.MainApplication
import net.garnovan.android.sytalia.R

/**
 * A LifecycleService is used so the service can act as LifecycleOwner when observing the item
 * LiveData.
 */
class NotificationService : LifecycleService() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /* service */
    val binder = LocalBinder()

    /* notification */
    lateinit var notificationManager: NotificationManager
    lateinit var notificationBuilder: NotificationCompat.Builder

    /* progress observer */
    var conversionData: LiveData<List<MediaFile>>? = null

    /**
     * Called when the service is created.
     *
     * @return void
     */
    override fun onCreate() {
        super.onCreate()
        Log.d("ConvService", "onCreate")
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // notification click listener
        val appName: String = getString(R.string.app_name_mdfixer)
        val contentIntent = Intent(applicationContext, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
        }
        // From Android S a mutability flag must be given, so FLAG_MUTABLE is set there. Before S
        // the flags stay 0.
        val contentPendingIntent = PendingIntent.getActivity(
            applicationContext, DEFAULT_FLAG, contentIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else DEFAULT_FLAG
        )

        // create notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one passed to the builder below. Low importance with
            // lights, vibration and sound off keeps progress updates silent.
            val notificationChannel = NotificationChannel(
                "net.garnovan.android.sytalia-1",
                getString(R.string.app_name_mdfixer),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description = appName
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
            notificationBuilder = NotificationCompat.Builder(applicationContext, "net.garnovan.android.sytalia-1")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Shows the foreground notification at once instead of letting Android 12+ defer
                // it.
                notificationBuilder = ImmediateNotificationBuilder(applicationContext, "net.garnovan.android.sytalia-1")
            }
        } else {
            // Before O, notifications have no channel, so the builder takes no channel id.
            notificationBuilder = NotificationCompat.Builder(applicationContext)
        }
        notificationBuilder.apply {
            setColor(ContextCompat.getColor(applicationContext, R.color.color_primary))
            setContentIntent(contentPendingIntent)
            setSmallIcon(R.drawable.ic_notification)
            // Defaults of 0 mean no default sound, vibration or lights.
            setDefaults(DEFAULT_FLAG)
            // Ongoing, so the user cannot swipe the progress notification away.
            setOngoing(true)
        }
    }

    /**
     * Called when the service is destroyed.
     *
     * @return void
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("ConvService", "onDestroy")
        conversionData?.removeObservers(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches remove the notification. The boolean form is deprecated from API 33.
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }

        // release service connection to the current application context
        val app: MainApplication = application as MainApplication
        // unbindService throws IllegalArgumentException when this connection is not bound, e.g.
        // when the service was only started. Clearing notificationService lets the next
        // startNotificationService bind again.
        try {
            app.unbindService(app.notificationConnection!!)
        } catch (e: IllegalArgumentException) {
            // ignored
        }
        app.notificationService = null
    }

    /**
     * Called when the service is started.
     *
     * @param intent  The intent used to start the service.
     * @param flags   Additional data about this start request.
     * @param startId A unique integer representing this specific request to start.
     * @return int The start mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null && intent.getBooleanExtra("Extra.StartNotification", false)) {
            Log.d("ConvService", "EXTRA_START_NOTIFICATION")
            // State 1 matches no branch, so contentInfo stays null and startForeground is called,
            // as required after startForegroundService.
            updateNotification(1, 0, null)

            // observe progress
            conversionData = AppHolder.database?.getDao()?.observeItems()
            conversionData?.let {
                val observer = NotificationUpdater(this)
                it.observe(this, { linkedItems: List<MediaFile> ->
                    observer.invoke(linkedItems)
                })
            }
        } else if (intent != null && intent.getBooleanExtra("Extra.StopNotification", false)) {
            Log.d("ConvService", "EXTRA_STOP_NOTIFICATION")
            stopNotification()
        }
        // After a kill the system recreates the service with a null intent, which both branches
        // ignore.
        return START_STICKY
    }

    /**
     * Returns the communication channel to the service.
     *
     * @param intent The intent that was used to bind to the service.
     * @return IBinder The [IBinder] interface through which clients can communicate with the service.
     */
    override fun onBind(intent: Intent): IBinder {
        // The super call dispatches the lifecycle start event. Its result is replaced by the local
        // binder.
        super.onBind(intent)
        return binder
    }

    /**
     * Stops the active notification and removes its conversion data observer.
     *
     * @return void
     */
    fun stopNotification() {
        Log.d("ConvService", "stopNotification")
        conversionData?.removeObservers(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
    }

    /**
     * Updates the notification state based on the specified [stateCode] and optional [infoPair].
     *
     * @param stateCode The state code indicating the notification state to update.
     * @param totalItems The total number of items to process, if applicable.
     * @param infoPair An optional pair of parameters for display, e.g., [file name, datetime].
     * @return void
     */
    fun updateNotification(stateCode: Int, totalItems: Int, infoPair: Pair<String, String>?) {
        // Any failure while building or posting is dropped. The service keeps running and the last
        // shown notification stays.
        try {
            var contentInfo: String? = null
            Log.e("ConvService", "handleMessage: $stateCode")
            // Only code 2 sets text. Every other code leaves contentInfo null and posts the
            // notification as foreground.
            when (stateCode) {
                2 -> {
                    val fileName: String? = infoPair?.first
                    val updateInfo = if (fileName == null) {
                        getString(R.string.updating_no_item)
                    } else {
                        getString(R.string.updating_item_x, fileName)
                    }
                    notificationBuilder.setContentTitle(updateInfo)
                    contentInfo = getString(R.string.updating_x_items, totalItems)
                }
            }
            Log.d("ConvService", "noti: what=$stateCode, total=$totalItems, contentInfo=$contentInfo")
            // For example, (2, 5, Pair("a.jpg", d)) sets the title for a.jpg, the subtext from
            // updating_x_items with 5 and text from d. It then posts with id 1, replacing the
            // foreground notification.
            if (contentInfo == null) {
                Log.d("ConvService", "+++ startForeground")
                startForeground(1, notificationBuilder.build())
            } else {
                Log.d("ConvService", "+++ update text")
                // Subtext is used from N on; content info before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notificationBuilder.setSubText(contentInfo)
                } else {
                    notificationBuilder.setContentInfo(contentInfo)
                }
                val datetime: String? = infoPair?.second
                // When no datetime is given, the previous content text is kept.
                if (datetime != null) {
                    notificationBuilder.setContentText(getString(R.string.updating_datetime_to, datetime))
                }
                notificationManager.notify(1, notificationBuilder.build())
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Provides methods for binding to the [NotificationService].
     *
     * @property service Returns the current [NotificationService] instance.
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the outer service itself, so it is usable only by clients in the same process.
         */
        val service: NotificationService
            get() = this@NotificationService
    }
}
