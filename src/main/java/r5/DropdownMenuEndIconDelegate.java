package r5;

import android.view.View;
import android.widget.TextView;

/**
 * Material's DropdownMenuEndIconDelegate (package-private there): textView is the drop-down text
 * field, endIconView the end icon beside it.
 */
public class DropdownMenuEndIconDelegate {
    public TextView textView;
    public View endIconView;

    public DropdownMenuEndIconDelegate(TextView textView, View endIconView) {
        this.textView = textView;
        this.endIconView = endIconView;
    }
}
