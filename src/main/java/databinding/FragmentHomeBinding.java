/*
 * Keeps the Home tab's views in final fields, each set once from a constructor argument. Nothing
 * here inflates or searches, and getRoot returns the same object held in root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.fragment_home, written by hand; HomeFragment looks the views up. */
public final class FragmentHomeBinding {
    public final ConstraintLayout root;
    public final MaterialButton buttonAdd;
    public final MaterialButton buttonGallery;
    public final MaterialTextView notableAndroidRStatement;
    public final RecyclerView recyclerView;
    public final TextView textViewSessionProgress;
    public final LinearLayout viewGroupAdd;
    public final ConstraintLayout viewGroupNotable;
    public final LinearLayout viewGroupStatus;

    /**
     * Several parameters share a type (root and viewGroupNotable are ConstraintLayouts,
     * viewGroupAdd and viewGroupStatus are LinearLayouts, buttonAdd and buttonGallery are
     * MaterialButtons), so a swapped argument still compiles and binds the wrong view.
     */
    public FragmentHomeBinding(ConstraintLayout root, MaterialButton buttonAdd, MaterialButton buttonGallery,
                               MaterialTextView notableAndroidRStatement, RecyclerView recyclerView,
                               TextView textViewSessionProgress, LinearLayout viewGroupAdd,
                               ConstraintLayout viewGroupNotable, LinearLayout viewGroupStatus) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.buttonGallery = buttonGallery;
        this.notableAndroidRStatement = notableAndroidRStatement;
        this.recyclerView = recyclerView;
        this.textViewSessionProgress = textViewSessionProgress;
        this.viewGroupAdd = viewGroupAdd;
        this.viewGroupNotable = viewGroupNotable;
        this.viewGroupStatus = viewGroupStatus;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
