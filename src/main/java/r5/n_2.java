package r5;

import android.view.View;
import android.widget.TextView;

/**
 * Material's DropdownMenuEndIconDelegate (package-private there) under the shrunk name: h is the
 * drop-down text field, d_3 the end icon beside it.
 */
public class n_2 {
    public TextView h;
    public View d_3;

    public n_2(TextView h, View d_3) {
        this.h = h;
        this.d_3 = d_3;
    }
}
