/*
 * Keeps the main content's tab bar, toolbar, ad container and pager exactly as the caller passes
 * them. It finds the progress view itself, by id, when it is constructed.
 */
package net.garnovan.android.sytalia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import net.garnovan.android.sytalia.R;

/** View binding of the main screen's content (layout app_bar_main). */
public final class ContentMainBinding {
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final LinearLayout viewGroupAdContainer;
    public final ViewPager2 viewPager;
    public final View progress;

    public ContentMainBinding(TabLayout tabLayout, MaterialToolbar toolbar, LinearLayout viewGroupAdContainer,
            ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewGroupAdContainer = viewGroupAdContainer;
        this.viewPager = viewPager;
        // The search starts at the toolbar's root view, so progress is found anywhere in the
        // toolbar's current hierarchy. If no view there has that id, progress stays null.
        this.progress = toolbar.getRootView().findViewById(R.id.progress);
    }
}
