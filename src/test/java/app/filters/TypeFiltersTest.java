/*
 * Builds UnwrappedType values from Kotlin reflection classifiers and checks which filter objects
 * accept them: a class's type parameter and a plain class.
 */
package app.filters;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClassifier;
import kotlin.reflect.full.KClassifiers;
import kotlin.reflect.jvm.internal.KTypeImpl;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import org.junit.Test;

public class TypeFiltersTest {
    private static UnwrappedType type(KClassifier classifier) {
        // No type arguments, not nullable and no annotations. The cast to KTypeImpl reaches the
        // underlying compiler type, which is then unwrapped.
        return ((KTypeImpl) KClassifiers.createType(classifier, Collections.emptyList(), false,
                Collections.emptyList())).getType().unwrap();
    }

    @Test
    public void predicatesLookAtTheTypesClassifier() {
        // E, the first type parameter of List.
        UnwrappedType element = type(JvmClassMappingKt.getKotlinClass(List.class).getTypeParameters().get(0));
        UnwrappedType string = type(JvmClassMappingKt.getKotlinClass(String.class));
        // a type parameter of a class, not of a type alias
        assertEquals(true, ContainerFilter.INSTANCE.invoke(element));
        assertEquals(false, MediaTypeFilter.INSTANCE.invoke(element));
        assertEquals(false, ContainerFilter.INSTANCE.invoke(string));
        assertEquals(false, LayoutMapper.INSTANCE.invoke(string));
    }
}
