/*
 * Dialog click handler that opens a settings screen for one PermissionSetupItem. It builds an
 * ordered list of candidate intents, first the item's own settings actions, then this app's
 * details screen, then the general settings screen, and starts the first one the package manager
 * can resolve.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsOpenListener implements DialogInterface.OnClickListener {
    public final PermissionSetupFragment fragment;
    public final PermissionSetupItem permissionSetupItem;

    public SettingsOpenListener(PermissionSetupFragment fragment, PermissionSetupItem permissionSetupItem) {
        this.fragment = fragment;
        this.permissionSetupItem = permissionSetupItem;
    }

    // Opens the first settings screen that resolves, from the most specific to the general one.
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Both fields come from the constructor; these checks throw if either was passed as null.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.permissionSetupItem, "$permissionSetupItem");
        // Null actions are dropped, so an item with neither action goes straight to the two
        // fallbacks.
        List actions = kotlin.collections.ArraysKt.filterNotNull(new String[]{this.permissionSetupItem.settingsAction, this.permissionSetupItem.packageSettingsAction});
        ArrayList candidates = new ArrayList();
        Iterator iterator = actions.iterator();
        Intent intent;
        while(iterator.hasNext()) {
            String action = (String)iterator.next();
            intent = new Intent(action);
            String packageName = this.permissionSetupItem.packageName;
            // The package URI is attached only when the item names a package; otherwise the action
            // is sent without data.
            if (packageName != null) {
                intent.setData(Uri.fromParts("package", packageName, null));
            }

            candidates.add(intent);
        }

        // These two fallbacks are appended after the item's own intents on every click.
        candidates.add(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.fragment.requireContext().getPackageName(), null)));
        candidates.add(new Intent("android.settings.SETTINGS"));
        iterator = candidates.iterator();

        // Only the first resolvable intent is started; if none resolves, nothing starts. For
        // settingsAction null, packageSettingsAction "X" and packageName "p", the order is X with
        // package:p, then app details, then general settings.
        while(iterator.hasNext()) {
            intent = (Intent)iterator.next();
            if (intent.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
                this.fragment.startActivity(intent);
                break;
            }
        }

    }
}
