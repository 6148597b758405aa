package p9;

/**
 * kotlin.jvm.internal.Intrinsics under the name the code imports, with the shrunk members it calls
 * (e, g, as in j_2) beside areEqual.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return j_2.a(first, second);
    }

    public static void e(Object value, String paramName) {
        j_2.e(value, paramName);
    }

    public static void g(String propertyName) {
        j_2.g(propertyName);
    }
}
