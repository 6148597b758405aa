package app.permission;

import androidx.lifecycle.r_2;

import java.util.Iterator;
import java.util.List;

import o9.l_2;

import p9.j_2;
import p9.k_2;

public final class PermissionsResultHandler extends k_2 implements l_2 {
    public final PermissionSetupFragment fragment;

    @Override
    public final Object f(Object result) {
        List perms = (List)result;
        j_2.e(perms, "perms");
        Iterable permItems = (Iterable)perms;
        Iterator iterator = permItems.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            PermissionSetupItem it = (PermissionSetupItem)element;
            // Adds to the fragment's existing collectedPermissions; nothing here clears it, so
            // earlier entries remain.
            this.fragment.collectedPermissions.add(it.permission);
        }

        // An empty result closes the dialog only when dismissOnEmpty is set and nothing was
        // collected before. grantedState then becomes true.
        if (this.fragment.collectedPermissions.isEmpty() && this.fragment.dismissOnEmpty) {
            this.fragment.dismiss();
            ((r_2)((PermissionSetupViewModel)this.fragment.viewModelLazy.getValue()).grantedState.getValue()).i(Boolean.TRUE);
        }
        return d9.k_2.a;
    }

    public PermissionsResultHandler(PermissionSetupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
