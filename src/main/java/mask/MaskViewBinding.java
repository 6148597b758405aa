package mask;

import android.widget.RelativeLayout;

/** View binding of the mask (layout_mask) that covers a screen while it loads, written by hand. */
public final class MaskViewBinding {
    public final RelativeLayout root;

    public MaskViewBinding(RelativeLayout root) {
        this.root = root;
    }
}
