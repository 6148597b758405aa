/*
 * Function that unwraps an ItemWrapper into its item; the shared INSTANCE holds no state.
 */
package app.flow;

import nodes.ItemWrapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NodeItemMapper extends Lambda implements Function1 {
    public static final NodeItemMapper INSTANCE = new NodeItemMapper();

    public NodeItemMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ItemWrapper wrapper = (ItemWrapper) value;
        // A null argument throws here before getItem runs.
        Intrinsics.checkNotNullParameter(wrapper, "it");
        return wrapper.getItem();
    }
}
