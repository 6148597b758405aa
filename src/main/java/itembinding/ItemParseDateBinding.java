package itembinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.adapter_parse_date_selection, written by hand; the adapter looks the views up. */
public final class ItemParseDateBinding {
    public final LinearLayout root;
    public final AppCompatImageView imageView;
    public final MaterialTextView sourceView;
    public final MaterialTextView dateView;

    /** The caller passes the views (text_view_desc, text_view_title) and an int that is not used. */
    public ItemParseDateBinding(LinearLayout root, AppCompatImageView imageView, MaterialTextView sourceView,
                                MaterialTextView dateView, int unused) {
        this.root = root;
        this.imageView = imageView;
        this.sourceView = sourceView;
        this.dateView = dateView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
