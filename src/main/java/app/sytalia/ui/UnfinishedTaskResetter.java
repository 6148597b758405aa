package app.sytalia.ui;

import android.util.Log;

import java.util.ArrayList;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;
import data.AppHolder;
import app.dao.ItemDao;
import net.garnovan.android.sytalia.db.AppDatabase;

/** Marks every unfinished item as finished with a failed result and stores it again. */
public final class UnfinishedTaskResetter implements Runnable {

    @Override
    public final void run() {
        // Nothing runs without a database or DAO.
        AppDatabase db = AppHolder.database;
        if (db != null) {
            ItemDao dao = db.getDao();
            if (dao != null) {
                ArrayList updated = new ArrayList<>();
                TaskState state = TaskState.FINISHED;

                // Every item getAllItems returns is marked FINISHED with FAILED status and written
                // back in one updateAll call. An empty result still calls updateAll with an empty
                // list.
                ArrayList unfinished = dao.getAllItems();
                Log.d("MainApp", "Got unfinished, size=" + unfinished.size());

                for (MediaFile file : (ArrayList<MediaFile>) unfinished) {
                    Log.d("MainApp", "Unfinished item: " + file.filePath + ", " + file.sourceUri);
                    file.state = state;
                    file.status = ResultStatus.FAILED;
                    updated.add(file);
                }

                dao.updateAll(updated);
            }
        }

    }
}
