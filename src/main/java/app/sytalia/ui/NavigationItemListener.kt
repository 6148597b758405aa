/*
 * Each drawer selection first closes the drawer, then dispatches on the item id. The two clearing
 * actions share one confirm dialog, language uses a single-choice dialog built from
 * LanguageManager, and the purchase screen is a DetailFragment whose arguments and ad loader are
 * set before it is shown. In the language dialog, the item listener and the OK listener hold one
 * shared IntRef for the checked row.
 */
package app.sytalia.ui

import android.content.DialogInterface
import app.adsetup.AppAdLoaderSelector
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import app.convert.LanguageManager
import com.google.android.material.navigation.NavigationView
import kotlin.jvm.internal.Ref
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.MainApplication
import net.garnovan.android.sytalia.R
import purchase.DetailFragment

/**
 * The drawer's items: language, clearing the queue or everything (each confirmed first), the
 * purchase screen and rating.
 */
class NavigationItemListener(
    private val activity: MainActivity,
    private val nav: NavigationView
) : NavigationView.OnNavigationItemSelectedListener {

    /**
     * The drawer closes only when nav's direct parent is a DrawerLayout; for any other parent the
     * safe cast gives null and nothing happens.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        (nav.parent as? DrawerLayout)?.closeDrawer(nav)
        when (item.itemId) {
            R.id.nav_language -> showLanguageDialog()
            R.id.nav_clear_queue -> confirm(R.string.clear_queue_message, ChoiceClickListener(activity, 0))
            R.id.nav_clear_all -> confirm(R.string.clear_all_message, ActionClickListener(activity, 0))
            R.id.nav_purchase -> showPurchase()
            // No rating dialog is shown here: the listener is called as if its positive button
            // were pressed, with no dialog to pass.
            R.id.nav_rate -> RateDialogListener(activity).onClick(null, DialogInterface.BUTTON_POSITIVE)
            else -> return false
        }
        return true
    }

    // Entry 0 is the system language, then LanguageManager's languages.
    private fun showLanguageDialog() {
        val current = (activity.application as MainApplication).language ?: ""
        val codes = LanguageManager.languages.map { it.code }
        val names = arrayOf(activity.getString(R.string.language_system)) +
            LanguageManager.languages.map { activity.getString(it.resId) }
        val selection = Ref.IntRef()
        // The row index is the code's index plus one, because row 0 is the system entry: with
        // codes [en, de, fr] and current de, row 2 is checked. A code not in the list gives
        // indexOf -1, so row 0 is checked.
        selection.element = if (current.isEmpty()) 0 else codes.indexOf(current) + 1
        AlertDialog.Builder(activity)
            .setTitle(R.string.nav_language)
            .setSingleChoiceItems(names, selection.element, ActionClickListener(selection, 1))
            .setPositiveButton(android.R.string.ok, LanguageDialogClickListener(selection, current, activity))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showPurchase() {
        val fragment = DetailFragment()
        fragment.arguments = bundleOf(
            "Key.Title" to activity.getString(R.string.nav_purchase),
            "Key.HasRewardedAd" to true,
            "Key.SkuArrayResId" to R.array.purchase_product_ids
        )
        // the screen's watch-video group loads through the app's ad loaders
        fragment.rewardAd = AppAdLoaderSelector()
        fragment.show(activity.supportFragmentManager, DetailFragment::class.java.name)
    }

    /**
     * Cancel has a null listener, so it only dismisses the dialog; the action runs only from OK.
     */
    private fun confirm(message: Int, onConfirmed: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onConfirmed)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
