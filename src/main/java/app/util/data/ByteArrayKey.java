/*
 * Wraps a byte array so it can act as a hash key compared by content through Arrays.equals and
 * Arrays.hashCode; the constructor copies its input, so later changes to the caller's array cannot
 * alter the key.
 */
package app.util.data;

import java.util.Arrays;

public final class ByteArrayKey implements Cloneable {
    public final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares the same bytes array.
        return super.clone();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof ByteArrayKey)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteArrayKey) object).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
