package app.mediascan;

/**
 * Where a date candidate comes from. The values are int codes, as ParsedDate.source and
 * MediaFile.attempts hold them; NONE keeps the file's current date.
 */
public final class DateSource {
    public static final int NONE = 1;
    public static final int META_TAG = 2;
    public static final int EXIF = 3;
    public static final int FILENAME = 4;

    private DateSource() {
    }
}
