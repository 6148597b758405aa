package app.permission;

import e9.s_2;

import java.util.List;

public final class PermissionSetupItem {
    public final String permission;
    public final String title;
    public final String description;
    public final boolean mandatory;
    public final String settingsAction;
    public final String packageSettingsAction;
    public final String packageName;
    public final List<String> dependencies;
    /**
     * The only mutable field; it starts false.
     */
    public boolean granted;

    /**
     * Items built here are mandatory, with no settings actions, no package name and no
     * dependencies.
     */
    public PermissionSetupItem(String permission, String title, String description) {
        s_2 emptyList = s_2.e;
        this.permission = permission;
        this.title = title;
        this.description = description;
        this.mandatory = true;
        this.settingsAction = null;
        this.packageSettingsAction = null;
        this.packageName = null;
        this.dependencies = emptyList;
    }

    // Not usable: always throws.
    public PermissionSetupItem() {
        // Throws a NullPointerException on every call.
        throw null;
    }
}
