/*
 * Checks that the default RandomBase implementation is a RandomHolder that hands each thread its
 * own Random and returns the same one on repeat calls within a thread, and that nextBits varies.
 */
package app.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

public class RandomHolderTest {
    @Test
    public void oneRandomPerThreadBehindTheDefault() throws Exception {
        // The cast fails unless the default implementation is a RandomHolder.
        RandomHolder holder = (RandomHolder) RandomBase.defaultImpl;
        Random mine = holder.random();
        assertSame(mine, holder.random());
        // The one-element array lets the lambda pass its result out; join makes that write visible
        // here.
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = holder.random());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);

        Set<Integer> bits = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            bits.add(RandomBase.Default.nextBits());
        }
        // Eight equal draws in a row would mean the bits do not vary.
        assertTrue(bits.size() > 1);
    }
}
