package data;

import net.garnovan.android.sytalia.db.AppDatabase;

/** The app's one database, built by MainApplication.initDatabase under lock. */
public final class AppHolder {
    public static volatile AppDatabase database;
    public static final Object lock = new Object();

    private AppHolder() {
    }
}
