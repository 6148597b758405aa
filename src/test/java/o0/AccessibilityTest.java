/*
 * Unit-checks two accessibility helpers without an activity. A clickable span built with id 7, a
 * wrapped node and action 42 must perform action 42 on that node exactly once. The span id must be
 * under ACCESSIBILITY_CLICKABLE_SPAN_ID in the action's arguments. A touch-exploration listener
 * chained through the dropdown delegate must hide the end icon from accessibility only while
 * exploration is on and the field takes no input.
 */
package o0;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r5.DropdownMenuEndIconDelegate;
import r5.DropdownTouchExplorationListener;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {
    @Test
    public void spanClickPerformsTheActionWithItsSpanId() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        new AccessibilityClickableSpan(7, AccessibilityNodeInfoCompat.wrap(info), 42).onClick(null);
        // Robolectric's shadow records each performed action with its argument bundle.
        List<Pair<Integer, Bundle>> performed = shadowOf(info).getPerformedActionsWithArgs();
        assertEquals(1, performed.size());
        assertEquals(42, (int) performed.get(0).first);
        assertEquals(7, performed.get(0).second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void touchExplorationHidesTheIconOfAFieldWithoutInput() {
        Context context = RuntimeEnvironment.getApplication();
        TextView field = new TextView(context);
        // TYPE_NULL gives a field that takes no typed input, the case in which the icon is hidden.
        field.setInputType(InputType.TYPE_NULL);
        View icon = new View(context);
        TouchExplorationListener listener = new TouchExplorationListener(
                new DropdownTouchExplorationListener(new DropdownMenuEndIconDelegate(field, icon)));
        listener.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.getImportantForAccessibility());
        listener.onTouchExplorationStateChanged(false);
        // Turning exploration off makes the icon reachable again.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());

        field.setInputType(InputType.TYPE_CLASS_TEXT);
        // With text input, the same event leaves the icon reachable.
        listener.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());
    }
}
