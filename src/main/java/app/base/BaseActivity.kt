/*
 * Base activity that sets up shared services in onCreate and sends menu events to the BaseFragment
 * on top of the back stack. getCurrentFragment finds that fragment, and onCreateOptionsMenu,
 * onOptionsItemSelected and onBackPressed consult it. onCreate assigns the lateinit fields, so
 * subclasses must not read them before super.onCreate has run. ObserverAdapter wraps a Kotlin
 * function as a LiveData Observer whose equality follows that function.
 */
package app.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.permission.PermissionSetupViewModel
import app.dialog.LoadingDialog
import app.fragments.BaseFragment
import app.logging.LoggerProvider
import app.log.TagLogger

import kotlin.jvm.internal.FunctionAdapter

import net.garnovan.android.sytalia.R

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {

    lateinit var activityManager: ActivityManager
    lateinit var permissionSetupViewModel: PermissionSetupViewModel
    lateinit var mApplication: AppContext
    private lateinit var logger: TagLogger
    private var menu: Menu? = null
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        permissionSetupViewModel = ViewModelProvider(this).get(PermissionSetupViewModel::class.java)
        mApplication = application as AppContext
        logger = LoggerProvider.getLogger(this::class.java.simpleName)
        // The result is discarded. The call only creates the SharedViewModel, or reuses the
        // existing one, scoped to this activity.
        ViewModelProvider(this).get(SharedViewModel::class.java)
        // The loading dialog can't be dismissed by the user, so it stays up until code closes it.
        loadingDialog = LoadingDialog(this).apply {
            setCancelable(false)
            setMessage(getString(R.string.loading))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        logger.d("onCreateOptionsMenu")
        (getCurrentFragment() as? BaseFragment)?.mLogger?.d("onCreateOptionsMenu")
        // Keeps the latest menu passed in, replacing any earlier one.
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        logger.d("onOptionsItemSelected")
        // The current fragment gets the first chance. The superclass handles the item only when
        // there is no BaseFragment or the fragment returns false.
        return ((getCurrentFragment() as? BaseFragment)?.onOptionsItemSelected(item) == true) ||
                super.onOptionsItemSelected(item)
    }

    // Runs the action unless this app's process is known to be behind the foreground.
    fun runIfForeground(action: () -> Unit) {
        // IMPORTANCE_FOREGROUND is 100, so a process at 125 skips the action. If this process is
        // missing from the list, importance counts as 0 and the action runs. Below Android P the
        // action always runs.
        val isForeground = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processInfo = activityManager.runningAppProcesses?.find {
                it.pid == android.os.Process.myPid()
            }
            (processInfo?.importance ?: 0) <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } else true
        if (isForeground) {
            action()
        }
    }

    fun getCurrentFragment(): Fragment? {
        try {
            // Only fragments reached through a back stack entry, named with the fragment's tag,
            // are found. An empty back stack, or any exception, gives null.
            return if (supportFragmentManager.backStackEntryCount > 0) {
                val currentFragmentTag = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
                supportFragmentManager.findFragmentByTag(currentFragmentTag)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onBackPressed() {
        // The superclass handles the back press first, so getCurrentFragment then sees the back
        // stack after any pop.
        super.onBackPressed()
        (getCurrentFragment() as? BaseFragment)?.run {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun performHapticFeedback(view: View?) {
        // Does nothing for a null view or one with haptic feedback turned off.
        if (view?.isHapticFeedbackEnabled == true) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /**
     * Lets a plain Kotlin function be passed where a LiveData Observer is expected.
     */
    class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function
        override fun onChanged(value: T) = function.invoke(value)
        /**
         * Two adapters around the same function compare equal and hash alike, so collections keyed
         * by observer treat them as the same entry.
         */
        override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        override fun hashCode(): Int = function.hashCode()
    }
}
