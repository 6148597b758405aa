package app.base

import android.app.Application
import androidx.work.j_2
import config.AppConfig

/**
 * Base of the application class: it builds the app configuration and the store launcher.
 */
abstract class AppContext : Application() {

    lateinit var appConfig: AppConfig
    lateinit var market: j_2

    abstract fun createAppConfig(): AppConfig

    override fun onCreate() {
        super.onCreate()
        appConfig = createAppConfig()
        market = j_2()
    }
}
