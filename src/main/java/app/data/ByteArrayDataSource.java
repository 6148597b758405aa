/*
 * Implements DataSource over a byte array held in memory. The array is kept as given, not copied,
 * while readBlock returns a fresh copy of the requested range. openStream gives a new stream over
 * the same array on each call, and the source name is always null.
 */
package app.data;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteArrayDataSource extends DataSource {

    /**
     * Shared with whoever passed it to the constructor, so later changes to that array show up in
     * getLength, readBlock and openStream.
     */
    public final byte[] data;

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public byte[] readBlock(int blockLength, long blockStart) throws IOException {
        // The cast keeps only the low 32 bits of blockStart before the bounds check runs.
        int actualBlockStart = (int) blockStart;
        // The sum check catches int overflow: a start of Integer.MAX_VALUE with length 1 gives a
        // negative sum and is rejected. With 10 bytes of data, start 8 and length 2 reaches
        // exactly 10 and passes, while length 3 reaches 11 and throws.
        if (actualBlockStart >= 0 && blockLength >= 0 && (actualBlockStart + blockLength) >= 0 && (actualBlockStart + blockLength) <= data.length) {
            byte[] block = new byte[blockLength];
            System.arraycopy(data, actualBlockStart, block, 0, blockLength);
            return block;
        } else {
            throw new IOException("Could not read block (block start: " + actualBlockStart
                    + ", block length: " + blockLength
                    + ", data length: " + data.length + ").");
        }
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(data);
    }

    public ByteArrayDataSource(byte[] data) {
        // A byte-array source has no name, so the inherited name field is null.
        super(null);
        this.data = data;
    }
}
