package o0;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Clickable span that forwards a click as an action on the host, tagged with its own span id.
 */
public final class a_2 extends ClickableSpan {
    public final int e;
    public final AccessibilityNodeInfoCompat f;
    public final int g;

    public a_2(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.e = spanId;
        this.f = host;
        this.g = actionId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle args = new Bundle();
        // The span id travels in the arguments so the receiver can tell which span was clicked.
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.e);
        this.f.performAction(this.g, args);
    }
}
