/*
 * Holds a mutable byte order that starts as big-endian.
 */
package app.util.data;

import java.nio.ByteOrder;

public class ByteOrderConfig {
    public ByteOrder byteOrder;

    public ByteOrderConfig() {
        this.byteOrder = ByteOrder.BIG_ENDIAN;
    }
}
