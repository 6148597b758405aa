/*
 * Holds one permission-setup row's views in final fields, each set once from views the caller has
 * already found; it inflates and looks up nothing itself.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/** View binding of layout adapter_permission_setup. */
public final class AdapterPermissionSetupBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView imageViewDone;
    public final AppCompatImageView imageViewLaunch;
    public final AppCompatImageView imageViewWarning;
    public final MaterialTextView textViewDependencies;
    public final MaterialTextView textViewDesc;
    public final MaterialTextView textViewName;

    /**
     * Three AppCompatImageViews and then three MaterialTextViews come in a row, so only the
     * argument order decides which view each field names, and a swap still compiles.
     */
    public AdapterPermissionSetupBinding(ConstraintLayout root, AppCompatImageView imageViewDone,
            AppCompatImageView imageViewLaunch, AppCompatImageView imageViewWarning,
            MaterialTextView textViewDependencies, MaterialTextView textViewDesc, MaterialTextView textViewName) {
        this.root = root;
        this.imageViewDone = imageViewDone;
        this.imageViewLaunch = imageViewLaunch;
        this.imageViewWarning = imageViewWarning;
        this.textViewDependencies = textViewDependencies;
        this.textViewDesc = textViewDesc;
        this.textViewName = textViewName;
    }
}
