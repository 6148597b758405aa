/*
 * inflate builds one item_record row, and the private constructor looks its eleven views up by id
 * once, keeping each in a final field. Unlike HistoryItemBinding, findViewById returns null for an
 * id absent from the layout, so a missing view leaves a null field instead of failing at
 * construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.garnovan.android.sytalia.R;

/** View binding of R.layout.item_record (one picked file), written by hand. */
public final class ItemRecordBinding {
    public final View root;
    public final TextView fileNameView;
    public final TextView descriptionView;
    public final TextView extensionView;
    public final TextView conflictView;
    /**
     * Typed as TextView, so a Button at parse_date_button also fits, since Button is a TextView
     * subclass.
     */
    public final TextView parseDateButton;
    public final TextView messageView;
    public final View deleteButton;
    public final ImageView thumbnailView;
    public final View firstOptionalView;
    public final View secondOptionalView;
    public final View thirdOptionalView;

    private ItemRecordBinding(View root) {
        this.root = root;
        // Each lookup casts to its field's type; a view of another class at that id throws
        // ClassCastException here.
        fileNameView = root.findViewById(R.id.file_name_view);
        descriptionView = root.findViewById(R.id.description_view);
        extensionView = root.findViewById(R.id.extension_view);
        conflictView = root.findViewById(R.id.conflict_view);
        parseDateButton = root.findViewById(R.id.parse_date_button);
        messageView = root.findViewById(R.id.message_view);
        deleteButton = root.findViewById(R.id.delete_button);
        thumbnailView = root.findViewById(R.id.thumbnail_view);
        firstOptionalView = root.findViewById(R.id.first_optional_view);
        secondOptionalView = root.findViewById(R.id.second_optional_view);
        thirdOptionalView = root.findViewById(R.id.third_optional_view);
    }

    public View getRoot() {
        return root;
    }

    /** Inflates a row for parent without attaching it (the list attaches its rows). */
    public static ItemRecordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ItemRecordBinding(inflater.inflate(R.layout.item_record, parent, false));
    }
}
