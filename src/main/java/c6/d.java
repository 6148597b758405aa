package c6;

import androidx.room.util.DBUtil;

/** Library helpers the shrinker gathered under one name. */
public final class d {
    private d() {
    }

    /** DBUtil.dropFtsSyncTriggers. */
    public static void L(r1.c_2 db) {
        DBUtil.dropFtsSyncTriggers(db.d);
    }
}
