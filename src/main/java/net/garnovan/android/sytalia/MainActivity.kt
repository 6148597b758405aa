/*
 * MainActivity is the main screen. onCreate inflates a drawer layout holding tabs, a toolbar, an
 * ad container and a view pager, and packs them into binding objects by looking each view up by
 * ID. Startup runs through StartupCallback, either at once or after the permission dialog or
 * observed permission state reports a grant. The activity tracks whether it is resumed and which
 * NotificationService is connected: onPause asks the application to start the notification, and
 * onResume and service callbacks ask it to stop. Intents flagged as recoverable requests start the
 * conversion coroutines, and the write-request result launcher reruns recovery. Companion helpers
 * load ads and set tab badges.
 */
package net.garnovan.android.sytalia

import app.adsetup.AppAdLoaderSelector
import app.ads.AdLoader
import app.ads.LoadBannerStep
import app.ads.ShowInterstitialStep
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.sytalia.ui.PermissionsFragment
import app.sytalia.ui.ServiceResultCallback
import app.sytalia.ui.ConversionCoroutine
import app.sytalia.ui.HandlerRecoverableCoroutine
import base.StartupCallback
import app.billing.BillingManager
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import net.garnovan.android.sytalia.databinding.ContentMainBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.convert.ConversionQueue
import app.convert.LanguageManager
import net.garnovan.android.sytalia.service.NotificationService
import app.sytalia.ui.EmptyFragment
import app.permission.PermissionSetupFragment
import net.garnovan.android.sytalia.databinding.ActivityMainBinding
import app.viewmodel.HistoryViewModel
import app.mediascan.MediaFile

/**
 * As a ServiceResultCallback, the activity receives each NotificationService connect and
 * disconnect through onServiceResult.
 */
class MainActivity : PermissionsFragment(), ServiceResultCallback {

    lateinit var viewModel: HistoryViewModel
    lateinit var binding: ActivityMainBinding
    val badgeColors = ArrayList<Pair<Int, ColorStateList>>()
    /**
     * True from onResume until onPause. onServiceResult reads it so that a connection arriving
     * while the screen is visible stops the notification.
     */
    private var resumed = false
    /**
     * Non-null only while onServiceResult reports a connection. onResume sends a stop request only
     * when this is set.
     */
    private var service: NotificationService? = null
    /**
     * onPause reads this, and when it is above zero, leaving the screen asks for the notification
     * to start.
     */
    @JvmField var activeCount = 0
    private val adLoaderSelector = AppAdLoaderSelector()
    @JvmField var rewardedAd: Any? = null
    lateinit var activityLauncher: ActivityResultLauncher<IntentSenderRequest>
    private val pages = ArrayList<EmptyFragment>()
    /**
     * onDestroy sets this to true so observers learn the activity is gone. If it is null, the
     * signal is skipped.
     */
    var destroyedSignal: MutableLiveData<Boolean>? = null
    var mediaFiles = ArrayList<MediaFile>()

    /**
     * Shows a non-cancelable progress dialog on the main thread, runs deleteAction on the IO
     * dispatcher, then switches back to the main thread to call onDeleted and dismiss the dialog.
     * This lets onDeleted touch views.
     */
    fun executeDelete(deleteAction: () -> Unit, onDeleted: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val dialog = AlertDialog.Builder(this@MainActivity)
                .setView(R.layout.view_progress_history_deleting)
                .setCancelable(false)
                .show()
            withContext(Dispatchers.IO) {
                deleteAction()
                withContext(Dispatchers.Main) {
                    onDeleted()
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Wraps the incoming context with the saved language, so resources resolve in that locale. A
     * null context is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LanguageManager.applySavedLanguage(newBase))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * On a connection while resumed, this checks ActivityManager for a running NotificationService
     * and, if one is found, sends it the stop extra through the application.
     */
    override fun onServiceResult(connected: Boolean, service: NotificationService?) {
        Log.d(TAG, "service connected=$connected, service=$service")
        if (connected && resumed) {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val isServiceRunning = am.getRunningServices(Int.MAX_VALUE).any {
                NotificationService::class.java.name == it.service.className
            }
            if (isServiceRunning) {
                val intent = Intent(this, NotificationService::class.java)
                intent.putExtra("Extra.StopNotification", true)
                (application as MainApplication).startNotificationService(intent)
            }
        }
        // A disconnect clears the stored service even if a service object was passed, so later
        // resumes send no stop request.
        this.service = if (connected) service else null
    }

    /**
     * Recreation happens only when the application has no explicit language (null or empty) and
     * the current language differs from the detected system language. For example, with no app
     * language, a current language of "de" and a system language that is now "fr", it recreates.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locale = LanguageManager.currentLanguage
        val appLanguage = (application as MainApplication).language
        if ((appLanguage.isNullOrEmpty()) && locale != LanguageManager.detectSystemLanguage()) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // With a null name and no flags, this pops only the top back-stack entry before
                // the activity is recreated.
                supportFragmentManager.popBackStack(null, 0)
            }
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent. Each child is found by ID, and a missing one
        // throws NullPointerException with the resource name.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        val appBarView = requireChildView<View>(rootView, R.id.app_bar_main)
        // The FAB is looked up only so that its absence fails here; the result is not kept.
        requireChildView<FloatingActionButton>(appBarView, R.id.fab)
        val tabLayout = requireChildView<TabLayout>(appBarView, R.id.tab_layout)
        val toolbar = requireChildView<MaterialToolbar>(appBarView, R.id.toolbar)
        val adContainer = requireChildView<LinearLayout>(appBarView, R.id.view_group_ad_container)
        val viewPager = requireChildView<ViewPager2>(appBarView, R.id.viewpager)
        val appBarMain = ContentMainBinding(tabLayout, toolbar, adContainer, viewPager)
        // The layout root must itself be the DrawerLayout, or this cast throws.
        val drawerLayout = rootView as DrawerLayout
        val navView = requireChildView<NavigationView>(rootView, R.id.nav_view)
        binding = ActivityMainBinding(drawerLayout, appBarMain, drawerLayout, navView, 2)
        setContentView(drawerLayout)
        // The provider is scoped to this activity, so the same HistoryViewModel instance survives
        // recreation.
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        // Activity result launchers must be registered before the activity is started, so this
        // happens in onCreate.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // The user has answered the write request: only a grant queues the recoverable items again.
            ConversionQueue.recoverableShown = false
            if (it.resultCode == RESULT_OK) CoroutineScope(Dispatchers.Main).launch { HandlerRecoverableCoroutine(this@MainActivity).invoke() }
        }
        val callback = StartupCallback(this)
        val permissions = buildPermissionList()
        // If no permissions are needed, startup continues immediately, with no dialog and no
        // observer.
        if (permissions.isEmpty()) {
            callback.onPermissionsGranted()
        } else {
            // The observed grant state and the dialog's positive callback both lead to
            // onPermissionsGranted. The dialog's second callback does nothing, and the dialog
            // cannot be cancelled.
            permissionSetupViewModel.grantedState.value.observe(this) { granted ->
                if (granted == true) {
                    callback.onPermissionsGranted()
                }
            }
            val dialog = PermissionSetupFragment()
            dialog.isCancelable = false
            dialog.permissions = permissions
            dialog.isMandatory = true
            dialog.showDialog(this, {
                dialog.dismiss()
                callback.onPermissionsGranted()
            }, { })
        }
        // The launch intent goes through the same handling that onNewIntent applies to later
        // intents.
        handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The toolbar's items (the action bar fills the toolbar's menu from here).
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * After the destroyed signal, every ad loader is destroyed and the activity removes itself
     * from the application's listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyedSignal?.value = true
        adLoaderSelector.loaders.forEach { it.destroy() }
        (application as MainApplication).listeners.remove(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent")
        handleIntent(intent)
    }

    /**
     * resumed is cleared first, so a service connection reported after this point does not stop
     * the notification.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        if (activeCount > 0) {
            Log.d(TAG, "onPause, count: $activeCount, service: $service")
            runIfForeground {
                val intent = Intent(this, NotificationService::class.java)
                intent.putExtra("Extra.StartNotification", true)
                (application as MainApplication).startNotificationService(intent)
            }
        }
    }

    /**
     * When a service is already connected on return to the screen, the notification is asked to
     * stop.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        Log.d(TAG, "onResume, Service: $service")
        if (service != null) {
            runIfForeground {
                val intent = Intent(this, NotificationService::class.java)
                intent.putExtra("Extra.StopNotification", true)
                (application as MainApplication).startNotificationService(intent)
            }
        }
    }

    /**
     * Only a true value acts. An extra that is present but false does nothing.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("Extra.RecoverableRequest")) {
            // The items left RECOVERABLE become mediaFiles; the user is asked for write access to
            // them (Android 11+), before that they are reset and queued again at once.
            if (intent.getBooleanExtra("Extra.RecoverableRequest", false)) CoroutineScope(Dispatchers.Main).launch {
                // ConversionCoroutine receives this launch's scope, and the following call waits
                // until it returns.
                ConversionCoroutine(this@MainActivity, null).invoke(this)
                // From Android 11 (API R) on, the only caller of HandlerRecoverableCoroutine in
                // this class is the activityLauncher result above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) HandlerRecoverableCoroutine(this@MainActivity).invoke()
            }
        }
    }

    // Looks up a child view of the inflated layout, failing like generated view binding code.
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    companion object {
        private const val TAG = "MainActivity"

        // Two string resources: the home title first, the history title second.
        @JvmField
        val tabTitles = intArrayOf(
            R.string.tab_home,
            R.string.tab_history
        )

        // Loads an interstitial from the first provider and, unless premium, a banner into the ad container once.
        @JvmStatic
        fun loadAds(activity: MainActivity) {
            val adManager = activity.adLoaderSelector
            val providers = adManager.loaders
            // ObjectRef holders let each step read the chosen provider and, through its own ref
            // filled after construction, refer to itself.
            val interstitialProvider = Ref.ObjectRef<AdLoader?>()
            // With no loaders the element is null, and the safe call below skips the interstitial.
            interstitialProvider.element = providers.firstOrNull()
            val interstitialCallbackRef = Ref.ObjectRef<ShowInterstitialStep?>()
            val interstitialCallback =
                ShowInterstitialStep(interstitialProvider, adManager, activity, interstitialCallbackRef)
            interstitialCallbackRef.element = interstitialCallback
            interstitialProvider.element?.loadInterstitial(activity, interstitialCallback as (Boolean) -> Unit)
            // The container is read before the banner check; it is used only when a banner request
            // is made.
            val adContainer = activity.binding.appBarMain.viewGroupAdContainer
            // isBusy, set at the first request and never cleared, keeps the banner to one request per
            // activity, and premium users never get one.
            if (!adManager.isBusy && !BillingManager.instance.hasActivePurchase()) {
                // The flag is set before the request, so a second loadAds call during loading
                // sends no second banner request.
                adManager.isBusy = true
                val bannerProvider = Ref.ObjectRef<AdLoader?>()
                bannerProvider.element = providers.firstOrNull()
                val bannerCallbackRef = Ref.ObjectRef<LoadBannerStep?>()
                val bannerCallback =
                    LoadBannerStep(bannerProvider, adManager, activity, adContainer, bannerCallbackRef)
                bannerCallbackRef.element = bannerCallback
                // The banner goes into the same container held in the binding. If there are no
                // loaders, nothing is requested.
                bannerProvider.element?.loadBanner(activity, adContainer, bannerCallback as (Boolean) -> Unit)
            }
        }

        // If position has no tab, getTabAt returns null and nothing changes. Otherwise a count of
        // 0 removes the badge, and any other count creates or reuses a visible one.
        @JvmStatic
        fun updateBadge(activity: MainActivity, position: Int, count: Int) {
            if (count == 0) {
                activity.binding.appBarMain.tabLayout.getTabAt(position)?.removeBadge()
            } else {
                // Number and colors are set again on each call. For example, updateBadge(activity,
                // 1, 3) shows 3 on the second tab using the badge_text_color and badge_bg colors.
                activity.binding.appBarMain.tabLayout.getTabAt(position)?.orCreateBadge?.apply {
                    isVisible = true
                    number = count
                    badgeTextColor = ContextCompat.getColor(activity, R.color.badge_text_color)
                    backgroundColor = ContextCompat.getColor(activity, R.color.badge_bg)
                }
            }
        }
    }
}
