package app.flow;

import pipeline.Pipeline;
import kotlin.collections.EmptyList;
import nodes.Node;

import java.util.Collection;

/**
 * Flag that threads can wait on; as a {@link Pipeline.Source} it lists the children of a node,
 * or of its parent while the flag is set.
 */
public final class SignalGate implements Pipeline.Source {
    public boolean open;

    public SignalGate() {
        this.open = false;
    }

    public SignalGate(boolean open) {
        this.open = open;
    }

    /**
     * Waits up to {@code maxWaitMs} milliseconds unless the gate is already open.
     *
     * @param maxWaitMs ceiling on how long to block.
     */
    public synchronized void awaitOpen(long maxWaitMs) {
        // Returning does not mean the gate is open: the wait also ends on timeout, interrupt or
        // spurious wakeup, so callers must recheck open.
        if (!open) {
            try {
                wait(maxWaitMs);
            } catch (InterruptedException e) {
                // The interrupt status is set again for the caller to see.
                Thread.currentThread().interrupt();
            }
        }
    }

    public synchronized void setOpen(boolean value) {
        open = value;
        // Only opening wakes waiters; closing leaves them blocked until their timeout.
        if (value) {
            notifyAll();
        }
    }

    @Override
    public Iterable resolveItems(Object context) {
        Node current = (Node) context;
        // While open a null node or a root yields the empty list.
        Node next = open
                ? (current == null ? null : current.getParent())
                : current;
        Collection children = next == null ? null : next.getChildren();
        return children != null ? children : EmptyList.INSTANCE;
    }
}
