/*
 * Binds one gallery cell. inflate creates the cell from R.layout.adapter_gallery and hands it to
 * the private constructor, which looks up each child view by id once, so callers read the final
 * fields afterwards instead of searching the view again. The binding is made only through inflate.
 */
package net.garnovan.android.sytalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.garnovan.android.sytalia.R;

/** View binding of R.layout.adapter_gallery (one gallery cell), written by hand. */
public final class AdapterGalleryBinding {
    public final View root;
    public final TextView textViewTitle;
    public final TextView textViewCount;
    public final View imageViewVideoOverlay;
    public final ImageView imageView;
    public final CompoundButton checkBox;
    public final View viewGroupWallpaperWrapper;

    /**
     * findViewById gives null when the layout has no view with that id, and since the fields are
     * final, a missing view stays null for the life of the binding.
     */
    private AdapterGalleryBinding(View root) {
        this.root = root;
        textViewTitle = root.findViewById(R.id.text_view_title);
        textViewCount = root.findViewById(R.id.text_view_count);
        imageViewVideoOverlay = root.findViewById(R.id.image_view_video_overlay);
        imageView = root.findViewById(R.id.image_view);
        checkBox = root.findViewById(R.id.check_box);
        viewGroupWallpaperWrapper = root.findViewById(R.id.view_group_wallpaper_wrapper);
    }

    public View getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, LayoutInflater.inflate returns parent, not the new cell, so
     * root and every lookup then run on parent.
     */
    public static AdapterGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AdapterGalleryBinding(inflater.inflate(R.layout.adapter_gallery, parent, attachToParent));
    }
}
