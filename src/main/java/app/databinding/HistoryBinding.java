/*
 * Inflates the History tab's layout and finds its list, paging buttons, empty-state text and
 * paging bar once, keeping them in final fields. inflate is the only way in, since the constructor
 * is private. It inflates without attaching, adds the view to the parent itself when asked, then
 * hands the root to the constructor, which looks up each child through find. A layout lacking any
 * of these ids therefore fails at construction rather than on first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.garnovan.android.sytalia.R;

/** View binding of R.layout.history, the History tab. */
public final class HistoryBinding {

    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final MaterialButton buttonFirst;
    public final MaterialButton buttonLast;
    public final MaterialButton buttonNext;
    public final MaterialButton buttonPrev;
    public final MaterialButton buttonPageNav;
    public final TextView textViewHistoryNoItem;
    public final LinearLayout viewGroupPaging;

    private HistoryBinding(LinearLayout root) {
        this.root = root;
        this.recyclerView = find(root, R.id.recycler_view);
        this.buttonFirst = find(root, R.id.button_first);
        this.buttonLast = find(root, R.id.button_last);
        this.buttonNext = find(root, R.id.button_next);
        this.buttonPrev = find(root, R.id.button_prev);
        this.buttonPageNav = find(root, R.id.button_page_nav);
        this.textViewHistoryNoItem = find(root, R.id.text_view_history_no_item);
        this.viewGroupPaging = find(root, R.id.view_group_paging);
    }

    public static HistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, which the cast below relies on.
        View view = inflater.inflate(R.layout.history, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(view);
        }
        // The cast assumes the layout's root element is a LinearLayout.
        return new HistoryBinding((LinearLayout) view);
    }

    /** The view with this id below root; a missing one fails here, naming the id. */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
