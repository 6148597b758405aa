/*
 * Predicate over Kotlin reflection types that is true only for a type parameter declared by a type
 * alias.
 */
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
        // The cast throws ClassCastException for anything that is not an UnwrappedType; null
        // passes the cast but then fails the null check.
        KotlinType type = (UnwrappedType) obj;
        Intrinsics.checkNotNullParameter(type, "it");
        ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        // True only when the looked-up value is a type parameter whose containing declaration is a
        // type alias. A null lookup gives false.
        return Boolean.valueOf(descriptor != null && (descriptor instanceof TypeParameterDescriptor) && (((TypeParameterDescriptor) descriptor).getContainingDeclaration() instanceof TypeAliasDescriptor));
    }

    public MediaTypeFilter() {
        super(1);
    }
}
