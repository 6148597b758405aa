package app.permission;

import o9.l_2;

import p9.k_2;

public final class AdapterItemClickHandler extends k_2 implements l_2 {
    public final PermissionSetupAdapter adapter;

    /**
     * The item is looked up at click time, so the position must still be in range for items or get
     * throws.
     */
    @Override
    public final Object f(Object position) {
        this.adapter.onItemClick.h(((Number)position).intValue(), adapter.items.get(((Number)position).intValue()));
        return d9.k_2.a;
    }

    public AdapterItemClickHandler(PermissionSetupAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
