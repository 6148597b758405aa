package r5;

import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

import o0.e_2;

/**
 * Material's touch-exploration listener of a drop-down end icon under the shrunk name: f is the
 * delegate it was made for. Its work is the one o0.e_2 does for it.
 */
public final class j_2 implements TouchExplorationStateChangeListener {
    public final n_2 f;

    public j_2(n_2 f) {
        this.f = f;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        new e_2(this).onTouchExplorationStateChanged(enabled);
    }
}
