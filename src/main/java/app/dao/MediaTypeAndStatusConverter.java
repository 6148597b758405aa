package app.dao;

import app.mediascan.ResultStatus;

/** The media type and result status converters of the item DAO. */
public final class MediaTypeAndStatusConverter {
    /** The media type stored under a code (the code is the type's int value). */
    public static int toMediaType(int code) {
        return code;
    }

    /** The status stored under a code. */
    public static ResultStatus toResultStatus(int code) {
        for (ResultStatus status : ResultStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown result status " + code);
    }
}
