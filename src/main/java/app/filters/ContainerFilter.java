package app.filters;

import ea.g_2;
import ea.v0_2;
import ea.w0;

import o9.l_2;

import p9.j_2;
import p9.k_2;

import tb.l1;
import tb.z_2;

public final class ContainerFilter extends k_2 implements l_2 {
    public static final ContainerFilter INSTANCE = new ContainerFilter();

    @Override
    public final Object f(Object obj) {
        z_2 it = (l1) obj;
        j_2.e(it, "it");
        g_2 file = it.U0().a();
        // True for either a v0_2 or a w0. A null lookup gives false.
        return Boolean.valueOf(file != null && ((file instanceof v0_2) || (file instanceof w0)));
    }

    public ContainerFilter() {
        super(1);
    }
}
