package query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Reads one text column of the first row a content URI answers. */
public final class ContentQueryUtils {
    private ContentQueryUtils() {
    }

    /** The column's value, or null when the URI gives no row, no such column or cannot be queried. */
    public static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception exception) {
            // A file that is not a content URI has nothing to read.
        }
        return null;
    }
}
