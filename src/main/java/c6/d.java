package c6;

import androidx.room.util.DBUtil;

/** Library helpers the shrinker gathered under one name (the ones called). */
public final class d {
    private d() {
    }

    /** DBUtil.dropFtsSyncTriggers. */
    public static void L(r1.c_2 db) {
        DBUtil.dropFtsSyncTriggers(db.d);
    }

    /** CollectionsKt.throwIndexOverflow. */
    public static void I0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
