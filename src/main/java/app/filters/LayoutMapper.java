package app.filters;

import o9.l_2;

import p9.k_2;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public final class LayoutMapper extends k_2 implements l_2 {
    public static final LayoutMapper INSTANCE = new LayoutMapper();

    @Override
    public final Object f(Object obj) {
        // The cast throws ClassCastException for anything that is not an l1.
        return CapturedTypeConstructorKt.isCaptured((UnwrappedType) obj);
    }

    public LayoutMapper() {
        super(1);
    }
}
