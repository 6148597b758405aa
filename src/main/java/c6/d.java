package c6;

/** Library helpers the shrinker gathered under one name (the ones called). */
public final class d {
    private d() {
    }

    /** CollectionsKt.throwIndexOverflow. */
    public static void I0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
