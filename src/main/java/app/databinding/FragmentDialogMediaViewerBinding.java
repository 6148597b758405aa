/*
 * Groups the media viewer layout's root, zoomable image, refresh layout and toolbar into one
 * holder with final fields. The constructor only stores what it is given and checks nothing, so a
 * null view passed in stays null.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.chrisbanes.photoview.PhotoView;

/** View binding of R.layout.fragment_dialog_media_viewer; MediaViewerDialog looks the views up. */
public final class FragmentDialogMediaViewerBinding {

    public final LinearLayout root;
    public final PhotoView imageView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public FragmentDialogMediaViewerBinding(LinearLayout root, PhotoView imageView, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.root = root;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
}
