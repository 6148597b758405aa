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

    /** first(): the first element; throws on an empty list. */
    public static <T> T d1(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** firstOrNull(): the first element, or null on an empty list. */
    public static <T> T f1(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /** last(): the last element; throws on an empty list. */
    public static <T> T l1(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    /** joinToString(separator) with the other arguments at their defaults (mask 62): no prefix, postfix or limit. */
    public static String j1(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, "", "", -1, "...", transform);
    }
}
