package app.sync;

import kotlin.jvm.functions.Function0;

/** Lazy values and their results, computed under one lock. */
public class Cache {
    public final Lockable lock;

    public Cache(Lockable lock) {
        this.lock = lock;
    }

    /** What a lazy value answers when its computation asks for itself. */
    public static class Result<T> {
        public final T value;
        public final boolean fallThrough;

        public Result(T value, boolean fallThrough) {
            this.value = value;
            this.fallThrough = fallThrough;
        }
    }

    /** A value computed once, on first use, under the cache's lock. */
    public static class Fetch<T> implements Function0<T> {
        private static final Object NOT_COMPUTED = new Object();
        private static final Object COMPUTING = new Object();
        private static final Object RECURSION_WAS_DETECTED = new Object();

        public final Cache cache;
        public final Function0<T> computable;
        private volatile Object value = NOT_COMPUTED;

        public Fetch(Cache cache, Function0<T> computable) {
            this.cache = cache;
            this.computable = computable;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T invoke() {
            cache.lock.lock();
            try {
                Object current = value;
                if (current == COMPUTING || current == RECURSION_WAS_DETECTED) {
                    value = RECURSION_WAS_DETECTED;
                    Result<T> result = createResult(current == COMPUTING);
                    if (!result.fallThrough) {
                        return result.value;
                    }
                } else if (current != NOT_COMPUTED) {
                    return (T) current;
                }
                value = COMPUTING;
                try {
                    T computed = computable.invoke();
                    value = computed;
                    return computed;
                } catch (RuntimeException | Error e) {
                    value = NOT_COMPUTED;
                    throw e;
                }
            } finally {
                cache.lock.unlock();
            }
        }

        /** Called when the computation asks for its own value; firstTime is false on later asks. */
        public Result<T> createResult(boolean firstTime) {
            throw new IllegalStateException("Recursion detected in a lazy value");
        }
    }

    /** A key of a memoised function together with the computation of its value. */
    public static class Entry {
        public final Function0 computation;

        public Entry(Function0 computation) {
            this.computation = computation;
        }
    }

    /** Kinds of values a CacheProvider builds; they declare nothing of their own. */
    public interface Stats {
    }

    public interface Meta {
    }

    public interface Reader {
    }

    public interface Writer {
    }

    public interface Loader {
    }
}
