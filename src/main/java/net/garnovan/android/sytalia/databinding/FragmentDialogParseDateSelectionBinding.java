/*
 * Binds the date-choice dialog's layout. inflate creates it from
 * R.layout.fragment_dialog_parse_date_selection, and the private constructor finds the toolbar and
 * the list by id once per inflation. Afterwards callers use the final fields and root.
 */
package net.garnovan.android.sytalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import net.garnovan.android.sytalia.R;

/** View binding of R.layout.fragment_dialog_parse_date_selection, written by hand. */
public final class FragmentDialogParseDateSelectionBinding {
    public final View root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    /**
     * If the inflated layout lacks either id, the matching final field stays null for the
     * binding's whole life.
     */
    private FragmentDialogParseDateSelectionBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent rather than the new view, so
     * root and both lookups then run on parent.
     */
    public static FragmentDialogParseDateSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                  boolean attachToParent) {
        return new FragmentDialogParseDateSelectionBinding(
                inflater.inflate(R.layout.fragment_dialog_parse_date_selection, parent, attachToParent));
    }
}
