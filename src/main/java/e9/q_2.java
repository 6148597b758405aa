package e9;

import java.util.List;

/** Static helpers of kotlin.collections.CollectionsKt under the shrunk name the code calls (the ones called so far). */
public final class q_2 {
    private q_2() {
    }

    /** toList(): a list holding the elements of the iterable. */
    public static <T> List<T> A1(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
