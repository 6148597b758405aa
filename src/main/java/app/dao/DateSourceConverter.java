package app.dao;

/** The date source converter of the item DAO (see app.mediascan.DateSource). */
public final class DateSourceConverter {
    /** The value stored in selected_parse_source. */
    public static int toCode(int source) {
        return source;
    }

    /** The date source stored under a code in selected_parse_source. */
    public static int toDateSource(int code) {
        return code;
    }
}
