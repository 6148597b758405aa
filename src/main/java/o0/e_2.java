package o0;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

import r5.j_2;
import r5.n_2;

/**
 * Reacts to touch exploration turning on or off for the text view of the delegate wrapped by a.
 */
public final class e_2 implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationStateChangeListener a;

    public e_2(TouchExplorationStateChangeListener a) {
        this.a = a;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean it) {
        n_2 delegate = (n_2) ((j_2) this.a).f;
        TextView textView = delegate.h;
        if (textView != null) {
            boolean z = true;
            // Input type 0 means the view takes no text input; only such views are updated.
            if (textView.getInputType() == 0) {
                z = false;
            }
            if (!z) {
                // 2 while touch exploration is on, 1 when it is off.
                int i = 1;
                if (it) {
                    i = 2;
                }
                ViewCompat.setImportantForAccessibility(delegate.d_3, i);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof e_2) {
                if (!this.a.equals(((e_2) other).a)) {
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
        return this.a.hashCode();
    }
}
