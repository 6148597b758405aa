/*
 * Source element that can also return a JavaElement through provide().
 */
package app.contract;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface Provider extends SourceElement {
    JavaElement provide();
}
