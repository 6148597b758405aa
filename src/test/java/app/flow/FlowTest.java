/*
 * Checks SignalGate, FirstResultCollector and NodeItemMapper on a small tree of TreeNodes: root
 * with children a and b, and c under a. SignalGate lists a node's children while closed and the
 * parent's children once open. Opening it from another thread wakes a waiting thread.
 * FirstResultCollector keeps the first node that matches its predicate in a shared ObjectRef and
 * then refuses further nodes.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;
import nodes.ItemWrapper;
import nodes.Node;
import org.junit.Test;

public class FlowTest {
    /**
     * Each node adds itself to its parent's children when built, so child order is construction
     * order.
     */
    static final class TreeNode implements Node {
        final String name;
        final TreeNode parent;
        final List<TreeNode> children = new ArrayList<>();

        TreeNode(String name, TreeNode parent) {
            this.name = name;
            this.parent = parent;
            if (parent != null) {
                parent.children.add(this);
            }
        }

        @Override
        public Node getParent() {
            return parent;
        }

        @Override
        public Collection<? extends Node> getChildren() {
            return children;
        }
    }

    private final TreeNode root = new TreeNode("root", null);
    private final TreeNode a = new TreeNode("a", root);
    private final TreeNode b = new TreeNode("b", root);
    private final TreeNode c = new TreeNode("c", a);

    @Test
    public void gateListsChildrenOrTheParentsChildren() {
        // A gate built without arguments lists a's own children. An open gate lists a's parent's
        // children, a included, and root has no parent, so it lists nothing.
        assertEquals(Collections.singletonList(c), new SignalGate().resolveItems(a));
        SignalGate open = new SignalGate(true);
        assertEquals(root.children, open.resolveItems(a));
        assertFalse(open.resolveItems(root).iterator().hasNext());
    }

    @Test(timeout = 5000)
    public void gateWakesWaitersWhenOpened() throws Exception {
        SignalGate gate = new SignalGate();
        // The opener waits 50 ms, so awaitOpen must return on the signal rather than at its
        // 60-second limit; the 5-second test timeout fails the test if it does not.
        Thread opener = new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            gate.setOpen(true);
        });
        opener.start();
        gate.awaitOpen(60_000);
        assertTrue(gate.open);
        opener.join();
    }

    @Test
    public void collectorKeepsTheFirstMatch() {
        ObjectRef<Node> result = new ObjectRef<>();
        // Matches one-letter names: "root" does not match, and b is the first node that does.
        FirstResultCollector collector = new FirstResultCollector(result, node -> ((TreeNode) node).name.length() == 1);
        assertTrue(collector.canAccept(root));
        collector.accept(root);
        collector.accept(b);
        // After b is kept, the collector refuses further nodes, so accepting a leaves b as the
        // result.
        assertFalse(collector.canAccept(a));
        collector.accept(a);
        assertSame(b, collector.getResult());

        // ItemWrapper has a single abstract method, so a lambda serves; the mapper returns the
        // item it wraps.
        ItemWrapper wrapper = () -> "item";
        assertEquals("item", NodeItemMapper.INSTANCE.invoke(wrapper));
    }
}
