/*
 * Callback bound to one adapter that turns a clicked position into the adapter's onItemClick call,
 * passing that position and the item it indexes in the adapter's live items list.
 */
package app.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdapterItemClickHandler extends Lambda implements Function1 {
    public final PermissionSetupAdapter adapter;

    @Override
    public final Object invoke(Object position) {
        this.adapter.onItemClick.invoke(((Number)position).intValue(), adapter.items.get(((Number)position).intValue()));
        return Unit.INSTANCE;
    }

    public AdapterItemClickHandler(PermissionSetupAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
