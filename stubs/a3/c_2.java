package a3;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.viewbinding.ViewBindings (not served on Maven Central), under the shrunk
 * name the code calls: Q0 is findChildViewById.
 */
public final class c_2 {
    private c_2() {
    }

    /** The view with this id among the direct and deeper children of rootView (not rootView itself), or null. */
    public static View Q0(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
