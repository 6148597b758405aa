/*
 * Predicate that reports whether a Kotlin reflection type is a captured type, delegating to
 * isCaptured.
 */
package app.filters;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayoutMapper extends Lambda implements Function1 {
    /**
     * The class holds no state, so the one shared INSTANCE serves every caller.
     */
    public static final LayoutMapper INSTANCE = new LayoutMapper();

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for anything that is not an UnwrappedType.
        return CapturedTypeConstructorKt.isCaptured((UnwrappedType) obj);
    }

    public LayoutMapper() {
        super(1);
    }
}
