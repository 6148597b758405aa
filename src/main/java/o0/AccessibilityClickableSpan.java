/*
 * Turns a click on a span of text into an accessibility action: the host node performs actionId
 * with the span's id in the arguments, so that whoever handles the action can tell which span was
 * clicked.
 */
package o0;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoCompat host;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle args = new Bundle();
        // The id goes under this fixed key, the one the action's handler reads it back from.
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.performAction(this.actionId, args);
    }
}
