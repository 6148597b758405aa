/*
 * Callback that takes a list of PermissionSetupItem, adds each item's permission name to the
 * fragment's collectedPermissions, and closes the fragment when that collection is still empty and
 * dismissOnEmpty is set.
 */
package app.permission;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionsResultHandler extends Lambda implements Function1 {
    public final PermissionSetupFragment fragment;

    @Override
    public final Object invoke(Object result) {
        List perms = (List)result;
        Intrinsics.checkNotNullParameter(perms, "perms");
        Iterator iterator = perms.iterator();

        while(iterator.hasNext()) {
            PermissionSetupItem item = (PermissionSetupItem)iterator.next();
            this.fragment.collectedPermissions.add(item.permission);
        }

        // An empty list leaves the collection unchanged, so this branch runs when the collection
        // was already empty.
        if (this.fragment.collectedPermissions.isEmpty() && this.fragment.dismissOnEmpty) {
            this.fragment.dismiss();
            // postValue can be called from any thread; the shared grantedState holder receives
            // true on the main thread.
            this.fragment.viewModelLazy.getValue().grantedState.getValue().postValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public PermissionsResultHandler(PermissionSetupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
