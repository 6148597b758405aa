package d9;

/** kotlin.Unit under the shrunk name the code returns: a is its single value. */
public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
