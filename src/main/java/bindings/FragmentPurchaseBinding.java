/*
 * Holds the purchase dialog's views in final fields, each set once by the constructor from views
 * its caller has already found; nothing here inflates or searches.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import mask.MaskViewBinding;

/**
 * View binding of R.layout.support_fragment_dialog_purchase, written by hand; DetailFragment looks
 * the views up. skuGroup is the group the product rows go into (sku_group).
 */
public final class FragmentPurchaseBinding {
    public final MaterialButton buttonGetPaid;
    public final MaterialButton buttonWatchVideo;
    public final MaterialToolbar toolbar;
    /**
     * A nested binding; the mask's own view is maskView.root.
     */
    public final MaskViewBinding maskView;
    public final ProgressBar progressBar;
    public final LinearLayout skuGroup;
    public final LinearLayout rewardGroup;

    /**
     * Same-typed parameters sit side by side (two MaterialButtons first, then skuGroup and
     * rewardGroup), so swapped arguments still compile and wire the wrong views.
     */
    public FragmentPurchaseBinding(LinearLayout root, MaterialButton buttonGetPaid, MaterialButton buttonWatchVideo,
            MaterialToolbar toolbar, TextView itemPurchaseSkuDescription, MaskViewBinding maskView,
            ProgressBar progressBar, LinearLayout skuGroup, LinearLayout rewardGroup) {
        this.buttonGetPaid = buttonGetPaid;
        this.buttonWatchVideo = buttonWatchVideo;
        this.toolbar = toolbar;
        this.maskView = maskView;
        this.progressBar = progressBar;
        this.skuGroup = skuGroup;
        this.rewardGroup = rewardGroup;
    }
}
