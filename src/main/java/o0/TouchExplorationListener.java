/*
 * Wraps a compat touch-exploration listener so it can be registered with the platform
 * AccessibilityManager. On each state change, it reaches the drop-down delegate through the
 * wrapped listener and changes only the end icon's accessibility importance. Equality and hash
 * code follow the wrapped listener, so a second wrapper of the same compat listener matches the
 * first when it is removed.
 */
package o0;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

import r5.DropdownMenuEndIconDelegate;
import r5.DropdownTouchExplorationListener;

/**
 * Reacts to touch exploration turning on or off for the text view of the delegate behind
 * compatListener.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationStateChangeListener compatListener;

    public TouchExplorationListener(TouchExplorationStateChangeListener compatListener) {
        this.compatListener = compatListener;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The cast expects the wrapped listener to be a DropdownTouchExplorationListener; any
        // other type throws ClassCastException here.
        DropdownMenuEndIconDelegate delegate = ((DropdownTouchExplorationListener) this.compatListener).delegate;
        TextView textView = delegate.textView;
        // A delegate without a text view is left untouched.
        if (textView != null) {
            boolean takesInput = true;
            // TYPE_NULL means the view takes no text input; only such views are updated.
            if (textView.getInputType() == InputType.TYPE_NULL) {
                takesInput = false;
            }
            if (!takesInput) {
                // NO while touch exploration is on, YES when it is off.
                int importance = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES;
                if (enabled) {
                    importance = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO;
                }
                // Only endIconView changes; the text view's own importance is not touched.
                ViewCompat.setImportantForAccessibility(delegate.endIconView, importance);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once, and anything that is not a wrapper is never equal.
        // Another wrapper is equal when the two compat listeners are equal.
        if (this != other) {
            if (other instanceof TouchExplorationListener) {
                if (!this.compatListener.equals(((TouchExplorationListener) other).compatListener)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This agrees with equals, because wrappers of equal compat listeners give the same hash.
        return this.compatListener.hashCode();
    }
}
