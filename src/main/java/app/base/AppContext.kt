package app.base

import android.app.Application
import config.AppConfig

/**
 * Base of the application class: it builds the app configuration and the store launcher.
 */
abstract class AppContext : Application() {

    lateinit var appConfig: AppConfig
    lateinit var storeLauncher: StoreLauncher

    abstract fun createAppConfig(): AppConfig

    override fun onCreate() {
        super.onCreate()
        appConfig = createAppConfig()
        storeLauncher = StoreLauncher()
    }
}
