package util;

/** The string concatenation the shrunk code calls (Kotlin's String.plus). */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
