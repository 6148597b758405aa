/*
 * Runs one-time setup for the main activity. It wires the toolbar, the navigation drawer and a
 * two-page tab pager, and ties the menu and tabs to LiveData from the database DAO and the
 * conversion queue. It also runs the rate-app prompt from counters in shared preferences and
 * registers the activity with the application for the notification service. It then starts a
 * background purchase query whose cancel signal is handed to the activity.
 */
package app.sytalia.ui

import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import net.garnovan.android.sytalia.BillingConnection
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.MainApplication
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.TabSelectionListener
import net.garnovan.android.sytalia.databinding.ActivityMainBinding
import net.garnovan.android.sytalia.databinding.ContentMainBinding
import net.garnovan.android.sytalia.ui.home.HomeFragment
import data.AppHolder
import app.billing.BillingManager
import app.convert.ConversionQueue
import app.history.HistoryFragment
import app.mediascan.ResultStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.billing.PurchaseQueryRunnable

/**
 * Implements Function0<Unit> so the setup can be passed wherever a no-argument callback is
 * expected.
 */
class MainSetupAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        val binding: ActivityMainBinding = activity.binding

        val contentBinding: ContentMainBinding = binding.appBarMain
        activity.setSupportActionBar(contentBinding.toolbar)

        // Set initial navigation menu header information
        val nav: NavigationView = binding.navView
        // versionName can be null, so an empty string is shown in the drawer header instead.
        var verName: String? = activity.packageManager.getPackageInfo(
                    activity.getPackageName(), 0
        ).versionName
        if (verName == null) {
            verName = ""
        }
        // Header index 0 is the first header view of the NavigationView.
        val header: View = nav.getHeaderView(0)
        val textViewDesc: MaterialTextView = header.findViewById(R.id.text_view_desc)
        textViewDesc.setText(verName)

        // Set navigation menu selection listener
        nav.setNavigationItemSelectedListener(NavigationItemListener(activity, nav))
        // Set toolbar navigation click listener
        contentBinding.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(activity))
        // Set on toolbar item menu selection listener
        contentBinding.toolbar.setOnMenuItemClickListener(MenuItemClickListener(activity))

        // Set menu item visible when media scan has result
        // Posted like the action bar's own filling of the toolbar menu, so it runs after that.
        ViewCompat.postOnAnimation(contentBinding.toolbar) {
        val menuAdd = contentBinding.toolbar.menu.findItem(R.id.action_add)
        AppHolder.database?.getDao()?.observeItems()?.observe(
            activity,
            Observer(
                UpdateMenuVisibilityAction(
                    menuAdd,
                    activity
                )::invoke
            )
        )
        }

        // Set supported color list for tab badge
        val context: Context = activity
        // Each entry pairs a color int with a ColorStateList of the same color. Grey is added
        // before the primary color, so their list positions are fixed.
        activity.badgeColors.add(
            Pair(
                ContextCompat.getColor(context, R.color.grey_500),
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_500))
            )
        )
        activity.badgeColors.add(
            Pair(
                ContextCompat.getColor(context, R.color.color_primary),
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary))
            )
        )

        // Create the page adapter between view pager and fragment
        val pagerAdapter = MainPagerAdapter(activity)

        // Set an off-screen page limit to the number of tabs
        contentBinding.viewPager.offscreenPageLimit = MainActivity.tabTitles.size

        // Set page adapter and create fragments

        contentBinding.viewPager.adapter = pagerAdapter
        // Titles other than home and history add no fragment. The adapter's fragment order follows
        // tabTitles order.
        for (titleRes in MainActivity.tabTitles) {
            val fragment: EmptyFragment? = when (titleRes) {
                R.string.tab_home -> HomeFragment()
                R.string.tab_history -> HistoryFragment()
                else -> null
            }
            if (fragment != null) {
                pagerAdapter.fragments.add(fragment)
            }
        }

        // Attach tab layout to view pager
        TabLayoutMediator(
            contentBinding.tabLayout,
            contentBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = context.getString(MainActivity.tabTitles[position])
        }.attach()

        // Set a listener to set some menu options visible when browsing home page, etc.
        contentBinding.tabLayout.addOnTabSelectedListener(TabSelectionListener(activity))
        // Set initial tab selected
        if (contentBinding.tabLayout.tabCount > 0) {
            // Clearing the selection first means tab 0 is then selected fresh, rather than only
            // reselected, so the selection listener sees it.
            contentBinding.tabLayout.selectTab(
                null,
                true
            ) // Remove possible saved selection
            contentBinding.tabLayout.selectTab(
                contentBinding.tabLayout.getTabAt(0),
                true
            ) // Select first tab
        }

        // The count of RECOVERABLE items drives SetPageIndexAction, and the total item count
        // drives SetTabAction. Both observers stop with the activity's lifecycle.
        AppHolder.database?.getDao()?.observeCountByStatus(ResultStatus.RECOVERABLE)
            ?.observe(activity, Observer(SetPageIndexAction(activity)::invoke))
        AppHolder.database?.getDao()?.count()?.observe(
            activity,
            Observer(
                SetTabAction(
                    activity
                )::invoke
            )
        )

        // Rate My App - logic to check whether user has rated the app.
        val prefs: SharedPreferences = activity.viewModel.preferences
        // The whole rating block is skipped for good once the rate button has been pressed.
        if (!prefs.getBoolean("Pref.RatingHasPressedRate", false)) {
            // Seconds since the epoch, truncated to Int, used for the 60-day comparison.
            val timestamp: Int = (System.currentTimeMillis() / 1000).toInt()

            // Rate My App
            val onlyOnce =
                prefs.getBoolean("Pref.RatingIsOpenRateDialogOnce", false)

            //첫 설치이면
            val storedTimestamp =
                prefs.getInt("Pref.RatingLastOpenRateDialogTimestamp", -1)
            // On first launch the current time is stored as the last dialog time, so the 60-day
            // rule counts from installation.
            val lastRateDialogTimestamp = if (storedTimestamp == -1) {
                val editor = prefs.edit()
                editor.putInt(
                    "Pref.RatingLastOpenRateDialogTimestamp",
                    timestamp
                )
                editor.apply()
                timestamp
            } else storedTimestamp

            //Rate my app
            var count =
                prefs.getInt("Pref.RatingSetCount", 0)
            // A stored counter above 10000 is written back as 10000. The local count keeps the
            // value that was read.
            if (count > 10000) {
                val editor = prefs.edit()
                editor.putInt("Pref.RatingSetCount", 10000)
                editor.apply()
            }
            // The test below groups as (!onlyOnce && count > 20) || older-than-60-days, where 60
            // days is 5,184,000 seconds. With now = 10,000,000 and a stored time of 4,000,000, the
            // stored time is below 4,816,000, so the dialog shows even after onlyOnce is set.
            Log.d("MainActivity", "Open count: $count")
            // Show after more than 20 opens, or when the last dialog is older than 60 days
            if (!onlyOnce && count > 20 || lastRateDialogTimestamp < timestamp - 60 * 60 * 24 * 60) {
                val message = String.format(
                    activity.getString(R.string.rate_dialog_message),
                    activity.getString(R.string.app_name_mdfixer)
                )
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(activity.getString(R.string.rate_dialog_title))
                builder.setMessage(message)
                builder.setPositiveButton(
                    R.string.rate_dialog_rate, RateDialogListener(activity)
                )
                builder.setCancelable(true)
                val alertDialog =
                    builder.create()
                alertDialog.show()
                //最后更新打开此Dialog的时间
                val editor = prefs.edit()
                // After the dialog shows, the time is restamped and onlyOnce is set. From then on
                // only the 60-day rule can show it again.
                editor.putInt(
                    "Pref.RatingLastOpenRateDialogTimestamp",
                    timestamp
                )
                editor.putBoolean(
                    "Pref.RatingIsOpenRateDialogOnce",
                    true
                )
                editor.apply()
            } else {
                // The open counter rises only on launches where the dialog is not shown.
                val editor = prefs.edit()
                editor.putInt("Pref.RatingSetCount", count + 1)
                editor.apply()
            }
        }

        // Add this activity as a listener to the application, then deliver an already bound service now
        val app: MainApplication = activity.application as MainApplication
        // The contains check stops the activity from being added twice. A service the application
        // already holds is passed straight to onServiceResult.
        if (!app.listeners.contains(activity)) {
            app.listeners.add(activity)
            val serviceLocal = app.notificationService
            if (serviceLocal != null) {
                activity.onServiceResult(
                    true,
                    serviceLocal
                )
            }
        }

        (ConversionQueue.statusLiveData.value as LiveData<*>).observe(
            activity,
            Observer(
                ObserveFlagAction(
                    activity
                )::invoke
            )
        )
        
    val billingManager = BillingManager.instance
    val billingConnection = BillingConnection(activity, billingManager)
    
        var canceled = MutableLiveData<Boolean>()
        // The handler is bound to the calling thread's looper, and the !! throws if that thread
        // has none.
        var handler = Handler(Looper.myLooper()!!)
        val thread = Thread(PurchaseQueryRunnable(canceled, billingManager, handler, billingConnection))
        thread.start()

        // The activity keeps the same LiveData the purchase runnable holds, so it can signal
        // cancellation to it.
        activity.destroyedSignal = canceled

    }

}
