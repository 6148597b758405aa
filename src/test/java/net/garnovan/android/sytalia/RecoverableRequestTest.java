package net.garnovan.android.sytalia;

import android.content.Intent;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.garnovan.android.sytalia.ShellTests.await;
import static org.junit.Assert.assertEquals;

/** The notification's recoverable request: the items left RECOVERABLE are reset and queued again. */
@RunWith(RobolectricTestRunner.class)
public class RecoverableRequestTest {

    @Test
    public void recoverableItemsAreQueuedAgain() throws Exception {
        ShellTests.isolate();
        ShellTests.grantAll(RuntimeEnvironment.getApplication());
        MediaFile item = ShellTests.file("a.jpg", TaskState.UPDATING);
        item.status = ResultStatus.RECOVERABLE;
        ShellTests.insert(item);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Extra.RecoverableRequest", true);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // the worker runs the item again: it leaves RECOVERABLE (no media store here, it fails)
        await(() -> {
            try {
                return ShellTests.db(dao -> (ArrayList<?>) dao.getItemsByStatus()).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(0, ShellTests.db(dao -> dao.getItemsByStatus().size()).intValue());
    }
}
