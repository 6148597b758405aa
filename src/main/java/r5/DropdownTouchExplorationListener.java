package r5;

import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

import o0.TouchExplorationListener;

/**
 * Material's touch-exploration listener of a drop-down end icon: delegate is the one it was made
 * for. Its work is the one o0.TouchExplorationListener does for it.
 */
public final class DropdownTouchExplorationListener implements TouchExplorationStateChangeListener {
    public final DropdownMenuEndIconDelegate delegate;

    public DropdownTouchExplorationListener(DropdownMenuEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        new TouchExplorationListener(this).onTouchExplorationStateChanged(enabled);
    }
}
