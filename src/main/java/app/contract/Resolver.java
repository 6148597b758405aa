package app.contract;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public interface Resolver {
    /**
     * Each class argument maps to one KotlinClassFinder.Result.
     */
    KotlinClassFinder.Result resolve(JavaClass javaClass);
}
