/*
 * Keeps the first node that a predicate accepts, storing it in an ObjectRef that the caller also
 * holds, so the found node is visible outside the collector. accept fills the empty slot only when
 * the predicate returns true. Once the slot is filled, canAccept returns false. getResult returns
 * the stored node, or null if nothing matched.
 */
package app.flow;

import pipeline.Pipeline;
import nodes.Node;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;

public final class FirstResultCollector extends Pipeline.Collector {
    public final ObjectRef<Node> result;
    public final Function1<Node, Boolean> predicate;

    public FirstResultCollector(ObjectRef<Node> result, Function1<? super Node, Boolean> predicate) {
        super();
        this.result = result;
        this.predicate = (Function1<Node, Boolean>) predicate;
    }

    @Override
    public final void accept(Object item) {
        Node current = (Node) item;
        Intrinsics.checkNotNullParameter(current, "current");
        // Checking the slot before the predicate skips further predicate calls after a match, so a
        // later matching node never replaces the first one.
        if (result.element == null && predicate.invoke(current).booleanValue()) {
            result.element = current;
        }
    }

    @Override
    public final boolean canAccept(Object item) {
        Intrinsics.checkNotNullParameter((Node) item, "current");
        return result.element == null;
    }

    @Override
    public final Object getResult() {
        return result.element;
    }
}
