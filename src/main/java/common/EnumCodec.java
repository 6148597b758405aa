package common;

import kotlin.jvm.internal.Intrinsics;

/**
 * The media type and date source are held as int codes (1 and up; 0 stands for no value):
 * these are their checks and conversions.
 */
public final class EnumCodec {
    private EnumCodec() {
    }

    /** A code of 0 is a missing value: it fails as a null parameter does. */
    public static void checkNotNull(int code, String paramName) {
        if (code == 0) {
            Intrinsics.checkNotNullParameter(null, paramName);
        }
    }

    /** The value stored in the database for a media type. */
    public static int toCode(int mediaType) {
        return mediaType;
    }

    /** The MIME type of a media type, as MediaFile.createShareIntent names them. */
    public static String mimeTypeOf(int mediaType) {
        switch (enums.EnumIndex.ordinal(mediaType)) {
            case 1:
                return "video/*";
            case 2:
                return "audio/*";
            default:
                return "image/*";
        }
    }
}
