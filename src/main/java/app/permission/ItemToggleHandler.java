package app.permission;

import o9.p;

import p9.j_2;
import p9.k_2;

public final class ItemToggleHandler extends k_2 implements p {
    public final PermissionSetupFragment fragment;

    @Override
    public final Object h(Object position, Object value) {
        ((Number)position).intValue();
        PermissionSetupItem item = (PermissionSetupItem)value;
        j_2.e(item, "item");
        int initMarker = PermissionSetupFragment.INIT_MARKER;
        // Every toggle calls handleItem with false.
        this.fragment.handleItem(item, false);
        return d9.k_2.a;
    }

    public ItemToggleHandler(PermissionSetupFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
