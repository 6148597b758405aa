package pipeline;

/** The parts of a depth-first walk over a graph. */
public final class Pipeline {
    private Pipeline() {
    }

    /** Visits the nodes of a walk and yields a result. */
    public abstract static class Collector {
        public Collector() {
        }

        /** Whether the walk should go on into this node's neighbours. */
        public boolean canAccept(Object item) {
            return true;
        }

        public void accept(Object item) {
        }

        public abstract Object getResult();
    }

    /** Gives the neighbours of a node. */
    public interface Source {
        Iterable resolveItems(Object context);
    }
}
