/*
 * inflate builds one history_item row without attaching it, and the private constructor looks each
 * of its ten views up through find, so every field is non-null once construction returns. The
 * first missing view stops construction, and its resource name appears in the message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.garnovan.android.sytalia.R;

/** View binding of R.layout.history_item, one row of the History tab. */
public final class HistoryItemBinding {

    public final View root;
    public final TextView textFileName;
    public final View successIndicator;
    public final MaterialButton buttonOpen;
    public final TextView textDescription;
    public final TextView textExtension;
    public final MaterialButton buttonResult;
    public final TextView textMessage;
    public final ImageView imageThumbnail;
    public final MaterialButton buttonAction;
    public final View hiddenView;

    private HistoryItemBinding(View root) {
        this.root = root;
        this.textFileName = find(root, R.id.text_file_name);
        this.successIndicator = find(root, R.id.success_indicator);
        this.buttonOpen = find(root, R.id.button_open);
        this.textDescription = find(root, R.id.text_description);
        this.textExtension = find(root, R.id.text_extension);
        this.buttonResult = find(root, R.id.button_result);
        this.textMessage = find(root, R.id.text_message);
        this.imageThumbnail = find(root, R.id.image_thumbnail);
        this.buttonAction = find(root, R.id.button_action);
        this.hiddenView = find(root, R.id.hidden_view);
    }

    /** Inflated for parent without attaching to it, as a RecyclerView row must be. */
    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new HistoryItemBinding(inflater.inflate(R.layout.history_item, parent, false));
    }

    /** The view with this id below root; a missing one fails here, naming the id. */
    private static <T extends View> T find(View root, int id) {
        // T is inferred from the field being assigned and is not checked here; a view of another
        // class passes this point and fails with ClassCastException at the assignment in the
        // constructor.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full package:type/entry form, so the message names the id
            // as the layout writes it rather than as a number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
