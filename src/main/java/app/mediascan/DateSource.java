package app.mediascan;

import net.garnovan.android.sytalia.R;

/**
 * Where a date candidate comes from. The values are int codes, as ParsedDate.source and
 * MediaFile.dateSource hold them; NONE keeps the file's current date.
 */
public final class DateSource {
    public static final int NONE = 1;
    public static final int META_TAG = 2;
    public static final int EXIF = 3;
    public static final int FILENAME = 4;

    private DateSource() {
    }

    /** The source's name. */
    public static String nameOf(int source) {
        switch (source) {
            case NONE:
                return "NONE";
            case META_TAG:
                return "META_TAG";
            case EXIF:
                return "EXIF";
            case FILENAME:
                return "FILENAME";
            default:
                return "null";
        }
    }

    /** The string resource of the label shown for the source. */
    public static int labelResId(int source) {
        switch (source) {
            case META_TAG:
                return R.string.date_source_meta_tag;
            case EXIF:
                return R.string.date_source_exif;
            case FILENAME:
                return R.string.date_source_filename;
            default:
                return R.string.date_source_none;
        }
    }
}
