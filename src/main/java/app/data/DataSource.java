/*
 * Abstract base for a named source of bytes that can be read as a whole stream or in blocks
 * addressed by a start offset and a length.
 */
package app.data;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class DataSource {

    /**
     * May be null, as ByteArrayDataSource passes null.
     */
    public final String name;

    public abstract long getLength();

    public abstract byte[] readBlock(int blockLength, long blockStart) throws IOException;

    public abstract InputStream openStream() throws FileNotFoundException;

    public DataSource(String name) {
        this.name = name;
    }
}
