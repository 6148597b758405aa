package a3;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** ViewBindings.findChildViewById under the shrunk name the bindings call. */
public final class c_2 {
    private c_2() {
    }

    public static View Q0(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
