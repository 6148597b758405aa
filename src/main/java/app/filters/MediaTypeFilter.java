package app.filters;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import o9.l_2;

import p9.j_2;
import p9.k_2;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public final class MediaTypeFilter extends k_2 implements l_2 {
    public static final MediaTypeFilter INSTANCE = new MediaTypeFilter();

    @Override
    public final Object f(Object obj) {
        KotlinType it = (UnwrappedType) obj;
        j_2.e(it, "it");
        ClassifierDescriptor file = it.getConstructor().getDeclarationDescriptor();
        // True only when the looked-up value is a w0 whose b_5() is a v0_2. A null lookup gives
        // false.
        return Boolean.valueOf(file != null && (file instanceof TypeParameterDescriptor) && (((TypeParameterDescriptor) file).getContainingDeclaration() instanceof TypeAliasDescriptor));
    }

    public MediaTypeFilter() {
        super(1);
    }
}
