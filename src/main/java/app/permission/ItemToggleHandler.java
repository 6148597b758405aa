/*
 * Two-argument callback that receives a position and a PermissionSetupItem, unboxes and discards
 * the position, and passes the item to the fragment's handleItem with false as the second
 * argument.
 */
package app.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemToggleHandler extends Lambda implements Function2 {
    public final PermissionSetupFragment fragment;

    @Override
    public final Object invoke(Object position, Object value) {
        ((Number)position).intValue();
        PermissionSetupItem item = (PermissionSetupItem)value;
        // A null item throws here, before the fragment is reached.
        Intrinsics.checkNotNullParameter(item, "item");
        this.fragment.handleItem(item, false);
        return Unit.INSTANCE;
    }

    public ItemToggleHandler(PermissionSetupFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
