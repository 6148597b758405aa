package app.filters;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaTypeFilter extends Lambda implements Function1 {
    public static final MediaTypeFilter INSTANCE = new MediaTypeFilter();

    @Override
    public final Object invoke(Object obj) {
        KotlinType it = (UnwrappedType) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ClassifierDescriptor file = it.getConstructor().getDeclarationDescriptor();
        // True only when the looked-up value is a w0 whose b_5() is a v0_2. A null lookup gives
        // false.
        return Boolean.valueOf(file != null && (file instanceof TypeParameterDescriptor) && (((TypeParameterDescriptor) file).getContainingDeclaration() instanceof TypeAliasDescriptor));
    }

    public MediaTypeFilter() {
        super(1);
    }
}
