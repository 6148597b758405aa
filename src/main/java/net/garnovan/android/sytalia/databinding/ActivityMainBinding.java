/*
 * Holds the main screen's views as fields set once in the constructor, and getRoot returns
 * rootView. rootView and drawerLayout are both DrawerLayout fields. appBarMain gives the toolbar,
 * tab bar, pager and ad container that TabSelectionListener and the ad tests read through
 * activity.binding.
 */
package net.garnovan.android.sytalia.databinding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/** View binding of layout activity_main; MainActivity passes a 5th value (2), which it does not use. */
public final class ActivityMainBinding {
    public final DrawerLayout rootView;
    public final ContentMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    public ActivityMainBinding(DrawerLayout rootView, ContentMainBinding appBarMain, DrawerLayout drawerLayout,
            NavigationView navView, int kind) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }
}
