package nodes;

import java.util.Collection;

/** A node of a tree: its parent, and the nodes below it. */
public interface Node {
    Node getParent();

    Collection<? extends Node> getChildren();
}
