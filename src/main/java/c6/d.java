package c6;

/** Static helpers of the Kotlin standard library the shrunk build merged under this name (the ones called so far). */
public final class d {
    private d() {
    }

    /** CollectionsKt.throwIndexOverflow. */
    public static void I0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
