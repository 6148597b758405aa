/*
 * Function0 singleton that calls deleteExceptState on the ItemDao from AppHolder.database. If the
 * database or its dao is null, it does nothing and still returns Unit.
 */
package app.sytalia.ui;

import kotlin.Unit;
import data.AppHolder;
import app.dao.ItemDao;
import net.garnovan.android.sytalia.db.AppDatabase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearDatabaseAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ClearDatabaseAction INSTANCE = new ClearDatabaseAction();

    public ClearDatabaseAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        AppDatabase db = AppHolder.database;
        if (db != null) {
            ItemDao dao = db.getDao();
            if (dao != null) {
                dao.deleteExceptState();
            }
        }

        return Unit.INSTANCE;
    }
}
