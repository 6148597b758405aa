package base

import app.sytalia.ui.MainSetupAction
import net.garnovan.android.sytalia.MainActivity

/**
 * Goes on with the main screen once the permissions are granted: the screen is set up once per
 * activity, however often the grant is reported.
 */
class StartupCallback(private val activity: MainActivity) {
    private var started = false

    fun onPermissionsGranted() {
        if (started) {
            return
        }
        started = true
        MainSetupAction(activity).invoke()
    }
}
