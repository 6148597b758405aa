package util;

/** String concatenation, as Kotlin's String.plus does it. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
