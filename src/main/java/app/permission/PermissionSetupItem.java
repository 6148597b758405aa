/*
 * Data for one permission row: the permission to request, the text shown, whether it is required,
 * optional settings actions with a package name, and dependency names. Only granted is mutable,
 * and it starts false.
 */
package app.permission;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PermissionSetupItem {
    public final String permission;
    public final String title;
    public final String description;
    public final boolean mandatory;
    public final String settingsAction;
    public final String packageSettingsAction;
    public final String packageName;
    public final List<String> dependencies;
    public boolean granted;

    /**
     * Builds a mandatory item with no settings actions, no package and an empty dependency list.
     */
    public PermissionSetupItem(String permission, String title, String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
        this.mandatory = true;
        this.settingsAction = null;
        this.packageSettingsAction = null;
        this.packageName = null;
        this.dependencies = CollectionsKt.emptyList();
    }

    // Not usable: always throws.
    public PermissionSetupItem() {
        throw null;
    }
}
