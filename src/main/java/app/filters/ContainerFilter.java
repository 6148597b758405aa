/*
 * Predicate over Kotlin reflection types that reports whether a type's classifier is a type alias
 * or a type parameter.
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

public final class ContainerFilter extends Lambda implements Function1 {
    public static final ContainerFilter INSTANCE = new ContainerFilter();

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for anything that is not an UnwrappedType; null
        // passes the cast but then fails the null check.
        KotlinType type = (UnwrappedType) obj;
        Intrinsics.checkNotNullParameter(type, "it");
        ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        // True for either a type alias or a type parameter. A null lookup gives false.
        return Boolean.valueOf(descriptor != null && ((descriptor instanceof TypeAliasDescriptor) || (descriptor instanceof TypeParameterDescriptor)));
    }

    public ContainerFilter() {
        super(1);
    }
}
