package enums;

/** The ordinal of a value held as an int code (codes start at 1). */
public final class EnumIndex {
    private EnumIndex() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
