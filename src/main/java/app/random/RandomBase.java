/*
 * Abstract source of bits. The shared Default instance forwards every nextBits call to the static
 * defaultImpl, which is a RandomHolder.
 */
package app.random;

import java.io.Serializable;

public abstract class RandomBase {
    public static final Default Default = new Default();
    public static final RandomBase defaultImpl = new RandomHolder();

    public abstract int nextBits();

    public static final class Default extends RandomBase implements Serializable {

        @Override
        public final int nextBits() {
            return RandomBase.defaultImpl.nextBits();
        }
    }
}
