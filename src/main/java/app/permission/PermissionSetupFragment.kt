package app.permission

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.garnovan.android.sytalia.R

/**
 * Lists the runtime permissions the app needs. Tapping a row asks for its permission; a refused
 * one offers the app's settings. Once all are granted, a mandatory dialog closes itself and sets
 * the activity's grantedState.
 */
class PermissionSetupFragment : DialogFragment() {

    var permissions: List<PermissionSetupItem> = emptyList()

    /** A mandatory dialog has no close button and closes itself once everything is granted. */
    var isMandatory: Boolean
        get() = dismissOnEmpty
        set(value) {
            dismissOnEmpty = value
        }

    @JvmField
    var dismissOnEmpty = false

    /** The permissions still missing after the last check. */
    @JvmField
    val collectedPermissions = LinkedHashSet<String>()

    @JvmField
    val viewModelLazy: Lazy<PermissionSetupViewModel> = activityViewModels()

    private var onGranted: () -> Unit = {}
    private var onDenied: () -> Unit = {}
    private var requested: PermissionSetupItem? = null
    private var adapter: PermissionSetupAdapter? = null

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        refresh()
        val item = requested
        if (!granted && item != null) {
            handleItem(item, true)
        }
    }

    fun showDialog(activity: FragmentActivity, onGranted: () -> Unit, onDenied: () -> Unit) {
        this.onGranted = onGranted
        this.onDenied = onDenied
        // With nothing left to ask, the app goes on at once (through the activity's grantedState).
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it.permission) == PackageManager.PERMISSION_GRANTED }) {
            ViewModelProvider(activity)[PermissionSetupViewModel::class.java].grantedState.value.value = true
            return
        }
        show(activity.supportFragmentManager, PermissionSetupFragment::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after a recreation, it has lost its rows and callbacks: the activity shows a new one.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        adapter = PermissionSetupAdapter(context, permissions, ItemToggleHandler(this))
        list.adapter = adapter
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.permission_setup_title)
            .setView(list)
        if (!isMandatory) {
            builder.setNegativeButton(android.R.string.cancel) { _, _ -> onDenied() }
        }
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // Also catches what was granted in the settings meanwhile.
        refresh()
    }

    /** Asks for the item's permission, or with openSettings offers the app's settings for it. */
    fun handleItem(item: PermissionSetupItem, openSettings: Boolean) {
        if (item.granted) {
            return
        }
        if (openSettings) {
            AlertDialog.Builder(requireContext())
                .setTitle(item.title)
                .setMessage(R.string.permission_denied_settings)
                .setPositiveButton(R.string.permission_open_settings, SettingsOpenListener(this, item))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            requested = item
            permissionLauncher.launch(item.permission)
        }
    }

    private fun refresh() {
        val context = context ?: return
        for (item in permissions) {
            item.granted = ContextCompat.checkSelfPermission(context, item.permission) == PackageManager.PERMISSION_GRANTED
        }
        adapter?.notifyDataSetChanged()
        collectedPermissions.clear()
        PermissionsResultHandler(this).invoke(permissions.filter { !it.granted })
        if (collectedPermissions.isEmpty()) {
            onGranted()
        }
    }
}
