package androidx.activity;

import app.mediascan.DateSource;
import net.garnovan.android.sytalia.R;

/** App code under a shrunk name: the date source code (see DateSource) in the database and in text. */
public final class m_2 {
    private m_2() {
    }

    /** The value stored in selected_parse_source. */
    public static int c(int source) {
        return source;
    }

    /** The source's name. */
    public static String p(int source) {
        switch (source) {
            case DateSource.NONE:
                return "NONE";
            case DateSource.META_TAG:
                return "META_TAG";
            case DateSource.EXIF:
                return "EXIF";
            case DateSource.FILENAME:
                return "FILENAME";
            default:
                return "null";
        }
    }

    /** The label shown for the source. */
    public static int d(int source) {
        switch (source) {
            case DateSource.META_TAG:
                return R.string.date_source_meta_tag;
            case DateSource.EXIF:
                return R.string.date_source_exif;
            case DateSource.FILENAME:
                return R.string.date_source_filename;
            default:
                return R.string.date_source_none;
        }
    }
}
