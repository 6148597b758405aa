package app.solver;

/** Makes a StringBuilder that starts with the given text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
