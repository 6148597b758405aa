package androidx.activity;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Library and app helpers the shrinker gathered under one name. */
public final class n_2 {
    /** CursorUtil.getColumnIndexOrThrow. */
    public static int O(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** The date source stored under a code in selected_parse_source (see m_2.c). */
    public static int n1(int code) {
        return code;
    }
}
