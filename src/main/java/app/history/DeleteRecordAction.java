/*
 * Deletes one MediaFile record through the DAO held by AppHolder.database, as a Kotlin function
 * that takes no arguments. If the item, the database or the DAO is null, it quietly does nothing,
 * and every path returns Unit.
 */
package app.history;

import data.AppHolder;

import app.dao.ItemDao;

import app.mediascan.MediaFile;

import net.garnovan.android.sytalia.db.AppDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteRecordAction extends Lambda implements Function0 {

    public final MediaFile item;

    @Override
    public Unit invoke() {
        if (item != null) {
            AppDatabase database = AppHolder.database;
            if (database != null) {
                ItemDao itemDao = database.getDao();
                if (itemDao != null) {
                    itemDao.delete(item);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public DeleteRecordAction(MediaFile item) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.item = item;
    }
}
