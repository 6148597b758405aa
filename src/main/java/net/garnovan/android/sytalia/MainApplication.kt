package net.garnovan.android.sytalia

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder
import androidx.room.Room
import app.base.AppContext
import app.billing.BillingManager
import config.AppConfig
import app.convert.LanguageManager
import app.sytalia.ui.ServiceResultCallback
import app.sytalia.ui.UnfinishedTaskResetter
import data.AppHolder
import net.garnovan.android.sytalia.db.AppDatabase
import net.garnovan.android.sytalia.service.NotificationService

/**
 * Application entry point. It holds the preferences, the binding to NotificationService and the
 * listeners told when that binding connects or drops.
 */
class MainApplication : AppContext() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /* app variables */
    lateinit var sharedPref: SharedPreferences

    /* service */
    val listeners = ArrayList<ServiceResultCallback>()
    var notificationConnection: ServiceConnection? = null
    var notificationService: NotificationService? = null

    /**
     * Attaches the base [Context] to the application instance, with the saved language applied.
     *
     * @param base The base context.
     */
    override fun attachBaseContext(base: Context) {
        // The saved language is applied before super.attachBaseContext, so every resource lookup
        // through this application context uses it.
        super.attachBaseContext(LanguageManager.instance.applySavedLanguage(base))
    }

    /**
     * Called when the application is starting, before any activity, service, or receiver objects (excluding content providers) have been created.
     */
    override fun onCreate() {
        super.onCreate()
        sharedPref = getSharedPreferences("sytalia", MODE_PRIVATE)

        // configurations
        BillingManager.instance.initialize(this, true)

        // database
        initDatabase()

        // Started after initDatabase, so AppHolder.database is already set when this thread runs.
        // It runs off the main thread so onCreate does not wait for it.
        Thread(UnfinishedTaskResetter()).apply { start() }

        // prepare service connection
        notificationConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                // This cast holds only for an in-process bind, where the binder is the service's
                // own LocalBinder.
                notificationService = (iBinder as NotificationService.LocalBinder).service
                listeners.forEach {
                    it.onServiceResult(true, notificationService)
                }
            }

            // Called when the service's process dies unexpectedly. Listeners then get false with a
            // null service.
            override fun onServiceDisconnected(componentName: ComponentName) {
                notificationService = null
                listeners.forEach {
                    it.onServiceResult(false, null)
                }
            }
        }
    }

    /**
     * Initializes database.
     *
     * @return void
     */
    private fun initDatabase() {
        // The lock ensures concurrent callers build at most one database. A closed instance is
        // replaced by a new one.
        synchronized(AppHolder.lock) {
            if (AppHolder.database == null || !AppHolder.database!!.isOpen) {
                // With destructive fallback, a schema change without a migration drops and
                // recreates the tables, losing stored items.
                AppHolder.database = Room.databaseBuilder(
                    this@MainApplication, AppDatabase::class.java, "sytalia"
                ).fallbackToDestructiveMigration().build()
            }
        }
    }

    /**
     * Creates the configuration used by the base application.
     *
     * @return AppConfig A new configuration instance.
     */
    override fun createAppConfig(): AppConfig {
        return AppConfig()
    }

    /**
     * Binds to the notification service if not bound yet and starts it, in the foreground
     * when a notification start is requested on Android O and above.
     *
     * @param intent The intent used to start the service.
     * @return void
     */
    fun startNotificationService(intent: Intent) {
        // Binds only while not connected. notificationConnection is set in onCreate, so the !!
        // holds after application start.
        if (notificationService == null) {
            bindService(intent, notificationConnection!!, BIND_AUTO_CREATE)
        }
        // From Android O, a foreground start must be followed shortly by startForeground. The
        // service does this for Extra.StartNotification through updateNotification(1, ...).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && intent.hasExtra("Extra.StartNotification")) {
            startForegroundService(intent)
            return
        }
        startService(intent)
    }

    /**
     * Retrieves the preferred language code from SharedPreferences.
     *
     * @return String? The saved language code, or an empty string if not set.
     */
    val language: String?
        get() {
        // Returns "" rather than null when no language was saved.
        return sharedPref.getString("Pref.Language", "")
    }
}
