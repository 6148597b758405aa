/*
 * Checks that ByteArrayDataSource reports the array's length, reads a block only when it lies
 * wholly inside the array, and streams the full contents.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ByteArrayDataSourceTest {
    @Test
    public void readsBlocksWithinTheArrayOnly() throws IOException {
        byte[] data = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        DataSource source = new ByteArrayDataSource(data);
        assertEquals(10, source.getLength());
        // length first, then start
        assertArrayEquals(new byte[] {8, 9}, source.readBlock(2, 8));
        try {
            // Three bytes from offset 8 would end at 11, past the 10-byte array, so this throws
            // rather than returning a short block.
            source.readBlock(3, 8);
            fail();
        } catch (IOException expected) {
        }
        assertArrayEquals(data, source.openStream().readAllBytes());
    }
}
