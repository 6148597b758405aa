/*
 * A thread that handles a batch of MediaFile items one at a time. For each item it saves the
 * UPDATING state through the DAO. If the item has no content URI yet, it gets one: a media scan on
 * API 30 and higher, an inserted MediaStore row below that. It then writes the applied timestamp
 * into the MediaStore date columns and the file's modification time, and saves SUCCESS, FAILED or
 * RECOVERABLE. When no items are left, run calls onEmpty so ConversionQueue can start the next
 * worker.
 */
package app.convert;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import common.EnumCodec;

import data.AppHolder;

import app.dao.ItemDao;

import app.mediascan.DateParser;
import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;

import util.ArrayUtils;

import kotlin.Unit;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.garnovan.android.sytalia.db.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.ObjectRef;

import query.ContentQueryUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertWorker extends Thread {
    public final Context context;

    /**
     * Called once, on this thread, after run has used up pending. It is always QueueAdvance.
     */
    public final Function0<Unit> onEmpty;
    /**
     * Items still waiting. run pops from the head, so items are handled in the order the
     * constructor received them.
     */
    public final LinkedList<MediaFile> pending;

    public ConvertWorker(Context context, List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.onEmpty = QueueAdvance.INSTANCE;
        pending = new LinkedList();
        // The items go into a list owned by this worker, so the caller's list is never consumed.
        pending.addAll(items);
    }


    /**
     * Does nothing without appliedTimestamp, in milliseconds. It sets the file's mtime through
     * java.io.File, then also through shell touch.
     */
    public final void applyFileTime(MediaFile mediaFile) {
        Number appliedTimestamp = mediaFile.appliedTimestamp;
        if (appliedTimestamp == null) {
            return;
        }
        long timestamp = appliedTimestamp.longValue();
        String filePath = mediaFile.filePath;
        if (filePath != null) {
            File file = new File(filePath);
            // The result of setLastModified is only logged. The touch commands below run whether
            // or not it succeeded.
            Log.d("ConvService", "File.lastModified ret: " + file.setLastModified(timestamp));
        }
        // First syntax is touch -d with a UTC time. For example, 0 ms formats as
        // 1970-01-01T00:00:00.
        String[] dateCommand = new String[4];
        dateCommand[0] = "touch";
        dateCommand[1] = "-d";
        Locale locale = Locale.US;
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateCommand[2] = isoFormat.format(Long.valueOf(timestamp));
        dateCommand[3] = filePath;
        // Second syntax is touch -m -t with a compact UTC stamp. For example, 0 ms formats as
        // 19700101.000000.
        String[] stampCommand = new String[5];
        stampCommand[0] = "touch";
        stampCommand[1] = "-m";
        stampCommand[2] = "-t";
        SimpleDateFormat stampFormat = new SimpleDateFormat("yyyyMMdd.HHmmss", locale);
        stampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        stampCommand[3] = stampFormat.format(Long.valueOf(timestamp));
        stampCommand[4] = filePath;
        // Tries both touch syntaxes until one does not reject its arguments
        for (List<String> list : (List<List<String>>) ArrayUtils.listOf(ArrayUtils.listOf(dateCommand), ArrayUtils.listOf(stampCommand))) {
            // The joined text is used only for logging.
            String joined = CollectionsKt.joinToString(list, " ", "", "", -1, "...", null);
            Log.d("ConvService", "Touch command: ".concat(joined));
            Pair<String, String> result = CommandRunner.run(list);
            String first = result.first;
            Log.d("ConvService", "Touch result: " + first + "-" + result.second);
            Object match;
            // Looks for the first argument that contains /storage/emulated/. Only the path
            // argument is expected to match.
            Iterator args = list.iterator();
            while (true) {
                if (!args.hasNext()) {
                    match = null;
                    break;
                }
                Object elem = args.next();
                String arg = (String) elem;
                if (arg != null && StringsKt.contains(arg, "/storage/emulated/", false)) {
                    match = elem;
                    break;
                }
            }

            if (match != null) {
                // Works on a copy so the original command is left as it was. For example,
                // /storage/emulated/0/DCIM/a.jpg gives slashIndex 19 and becomes
                // /sdcard/DCIM/a.jpg.
                ArrayList altCommand = new ArrayList(list);
                int index = ArrayUtils.lastIndex(altCommand);
                if (index != -1) {
                    String lastArg = (String) CollectionsKt.last(altCommand);
                    // 18 is the length of "/storage/emulated/"; the prefix and user folder become /sdcard
                    int slashIndex = lastArg != null ? StringsKt.indexOf(lastArg, "/", 18, false) : -1;
                    if (slashIndex != -1) {
                        try {
                            String currentLast = (String) CollectionsKt.last(altCommand);
                            altCommand.set(ArrayUtils.lastIndex(altCommand), "/sdcard" + (currentLast != null ? currentLast.substring(slashIndex) : null));
                        } catch (Exception exception) {
                            Log.d("ConvService", "Alternative sdcard command error: " + exception.getMessage());
                        }
                    }
                }
                String altJoined = CollectionsKt.joinToString(altCommand, " ", "", "", -1, "...", null);
                Log.d("ConvService", "Touch command (alt): ".concat(altJoined));
                // The alternative command's result is only logged. Whether to stop is decided from
                // the original command's output below.
                Pair<String, String> altResult = CommandRunner.run(altCommand);
                Log.d("ConvService", "Touch (alt) result: " + altResult.first + "-" + altResult.second);
            }

            // Null output, or output that contains "usage" in any case, counts as rejected, so the
            // loop goes on to the next syntax.
            if (first != null && !StringsKt.contains(first, "usage", true)) {
                CharSequence output = result.first;
                // All three branches make the same case-insensitive check that the output is
                // exactly "bad". That output also lets the loop continue.
                boolean isBad;
                if (output instanceof String) {
                    isBad = StringsKt.equals((String) output, "bad", true);
                } else if (output == "bad") {
                    isBad = true;
                } else if (output != null && output.length() == 3) {
                    isBad = true;
                    int length = output.length();
                    for (int i = 0; i < length; i++) {
                        if (!CharsKt.equals(output.charAt(i), "bad".charAt(i), true)) {
                            isBad = false;
                            break;
                        }
                    }
                } else {
                    isBad = false;
                }
                if (!isBad) {
                    Log.d("ConvService", "Touch cmd seems to finished successfully");
                    // A successful first syntax skips the second one.
                    break;
                }
            }
        }
        // On API 30 and higher a scan is requested so the media store picks up the change.
        // ScanClient only logs the callbacks.
        if (filePath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new ScanClient());
        }
    }

    /**
     * Updates the row at mediaUri, which run() fills in when it is missing. Returns true only if
     * the final update changed at least one row. Exceptions from the is_pending update are not
     * caught here and reach run().
     */
    public final boolean updateMediaStore(MediaFile mediaFile) {
        String fileName = mediaFile.fileName;
        Log.d("ConvService", "+++ Update Media Store with name: " + fileName);
        ContentResolver resolver = this.context.getContentResolver();
        // rowUri selects the row to change. collectionUri is used only to choose which date column
        // names to write.
        Uri rowUri = Uri.parse(mediaFile.mediaUri);
        Uri collectionUri = mediaFile.getMediaStoreUri();
        ContentValues values = new ContentValues();
        Number appliedTimestamp = mediaFile.appliedTimestamp;
        // Without an applied timestamp, values stays empty and the final update below is sent with
        // no columns.
        if (appliedTimestamp != null) {
            long timestamp = appliedTimestamp.longValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and higher the display name is written first. Any error is swallowed and
                // the count is only logged.
                values.put("_display_name", fileName);
                int numUpdated = 0;
                try {
                    numUpdated = this.context.getContentResolver().update(rowUri, values, null, null);
                } catch (Exception exception) {
                }

                Log.d("ConvService", "+++ Dummy update Q+, numUpdated=" + numUpdated);
                values.clear();
                // Sets is_pending to 1 now. The final update carries is_pending 0 together with
                // the dates, so the flag is cleared in the same call that writes them.
                values.put("is_pending", Integer.valueOf(1));
                int updated = resolver.update(rowUri, values, null, null);
                Log.d("ConvService", "Android Q+, set is_pending=1, result: " + (updated > 0 ? true : false));
                values.clear();
                values.put("is_pending", Integer.valueOf(0));
            }
            // For example, a timestamp of 1,000,000,000 ms with an offset of 3,600,000 gives
            // 996,400,000. Date taken keeps milliseconds; the modified and added columns get
            // 996,400 seconds.
            long localTimestamp = timestamp - DateParser.getLocalRawOffset();
            Log.d("ConvService", "Set contentValues: " + timestamp + ", localTimestamp: " + localTimestamp);
            values.put(MediaFile.MediaColumns.dateTakenColumn(collectionUri), Long.valueOf(localTimestamp));
            values.put(MediaFile.MediaColumns.dateModifiedColumn(collectionUri), Long.valueOf(localTimestamp / 1000));
            values.put(MediaFile.MediaColumns.dateAddedColumn(collectionUri), Long.valueOf(localTimestamp / 1000));
        }
        try {
            int count = resolver.update(rowUri, values, null, null);
            Log.d("ConvService", "+++ After executing update, count=" + count);
            // A count of zero also gives false, just as an exception does.
            return count > 0;
        } catch (Exception exception) {
            Log.d("ConvService", "+++ Exception when updating: " + exception.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public void run() {
        // Logged at the top of each loop pass. The first pass shows the starting queue size.
        String progress = "Queue size: " + pending.size();
        while (true) {
            Log.d("ConvService", progress);

            if (pending.isEmpty()) {
                break;
            }

            MediaFile item = pending.pop();

            long id = item.id;
            String fileName = item.fileName;
            String filePath = item.filePath;
            Log.d("ConvService", "Item converting: " + id + ", " + fileName + ", path=" + filePath);

            // Saved before any work on the item. This is skipped when the database or its DAO is
            // null.
            item.state = TaskState.UPDATING;
            AppDatabase db = AppHolder.database;
            if (db != null) {
                ItemDao dao = db.getDao();
                if (dao != null) {
                    dao.update(item);
                }
            }

            File file = null;
            if (filePath != null) {
                file = new File(filePath);
            }
            Uri itemUri = Uri.parse(item.sourceUri);
            // This line is only logging. The display-name query is not used for anything else.
            Log.d("ConvService", "File: f=" + (file != null ? file.getAbsolutePath() : null)
                    + ", df=" + ContentQueryUtils.queryString(this.context, itemUri, "_display_name"));

            // Stays true when the item already has a mediaUri, so only updateMediaStore runs for
            // it.
            boolean updated = true;
            // A null mediaUri means the item has no content URI yet. On API 30+ one comes from a
            // scan; below that a row is inserted with _data.
            if (item.mediaUri == null) {
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ObjectRef<Uri> retUri = new ObjectRef<>();
                    if (filePath != null) {
                        long curr = System.currentTimeMillis();
                        Log.d("ConvService", "Start scan file " + filePath);
                        MediaScannerConnection.scanFile(this.context, new String[]{filePath}, null, new UriCaptor(retUri));
                        // Wait up to 5 s for the scanner to report the content URI
                        while (retUri.element == null && System.currentTimeMillis() - curr <= 5000) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException interrupted) {
                                // An interrupt is rethrown unchecked. It leaves run at once,
                                // before the final DAO save and before onEmpty.
                                throw sneakyThrow(interrupted);
                            }
                        }
                    }
                    // Stays null if filePath is null or the scanner did not answer within the
                    // wait.
                    uri = retUri.element;
                } else if (fileName != null) {
                    Log.d("ConvService", "+++ Insert Media Store with name: " + fileName);

                    ContentResolver resolver = this.context.getContentResolver();
                    Uri collectionUri = item.getMediaStoreUri();
                    ContentValues values = new ContentValues();
                    values.put("mime_type", EnumCodec.mimeTypeOf(item.mediaType));
                    // Writing _data ties the new row to the existing file path.
                    values.put("_data", filePath);
                    values.put("_display_name", fileName);
                    Number appliedTimestamp = item.appliedTimestamp;
                    if (appliedTimestamp != null) {
                        long timestamp = appliedTimestamp.longValue();
                        long localTimestamp = timestamp - DateParser.getLocalRawOffset();
                        Log.d("ConvService", "Set contentValues: " + timestamp + ", localTimestamp: " + localTimestamp);
                        values.put(MediaFile.MediaColumns.dateTakenColumn(collectionUri), Long.valueOf(localTimestamp));
                        values.put(MediaFile.MediaColumns.dateModifiedColumn(collectionUri), Long.valueOf(localTimestamp / 1000));
                        values.put(MediaFile.MediaColumns.dateAddedColumn(collectionUri), Long.valueOf(localTimestamp / 1000));
                    }

                    try {
                        uri = resolver.insert(collectionUri, values);
                        Log.d("ConvService", "+++ After executing insert, uri=" + uri);
                        if (uri != null) {
                            // Writes the same values again straight after the insert. The count is
                            // only logged.
                            int count = resolver.update(uri, values, null, null);
                            Log.d("ConvService", "+++ Update right after inserted, count=" + count);
                        }
                    } catch (Exception exception) {
                        Log.d("ConvService", "+++ Exception when inserting: " + exception.getLocalizedMessage());
                        // A failed insert counts the same as getting no URI.
                        uri = null;
                    }
                }

                boolean refreshed;
                // With no URI the item is marked FAILED and updated becomes false, so the else
                // branch below only sets FINISHED.
                if (uri == null) {
                    refreshed = false;
                    item.status = ResultStatus.FAILED;
                } else {
                    // The new URI is stored in mediaUri, so updateMediaStore addresses this row.
                    // File times are applied here and again after a successful update.
                    item.mediaUri = uri.toString();
                    applyFileTime(item);
                    refreshed = true;
                }
                updated = refreshed;
            }

            if (updated) {
                try {
                    // Any exception from updateMediaStore, such as one from the is_pending update,
                    // is handled in the catch below.
                    boolean updateResult = updateMediaStore(item);
                    if (updateResult) {
                        applyFileTime(item);
                        item.status = ResultStatus.SUCCESS;
                    } else {
                        item.status = ResultStatus.FAILED;
                    }
                    item.state = TaskState.FINISHED;
                } catch (Exception exception) {
                    Log.d("ConvService", "+++ Exception when updating: " + exception.getLocalizedMessage());
                    // A RecoverableSecurityException on Q and higher gives RECOVERABLE and leaves
                    // the state at UPDATING. Every other exception gives FAILED and FINISHED.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (exception instanceof RecoverableSecurityException)) {
                        item.status = ResultStatus.RECOVERABLE;
                    } else {
                        item.status = ResultStatus.FAILED;
                        item.state = TaskState.FINISHED;
                    }
                }
            } else {
                item.state = TaskState.FINISHED;
            }

            // Saves the final state and status. It is read from AppHolder again in case the
            // database reference has changed.
            db = AppHolder.database;
            if (db != null) {
                ItemDao dao = db.getDao();
                if (dao != null) {
                    dao.update(item);
                }
            }

            // Later passes log this text instead of the queue size.
            progress = "Ret not 0, continue";
        }

        Log.d("ConvService", "Queue is empty");
        pending.clear();
        // Runs on this worker's thread. QueueAdvance then removes this worker from the queue.
        onEmpty.invoke();
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass without wrapping. The RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
