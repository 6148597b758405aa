package app.random;

import java.util.Random;

/** A RandomBase drawing its bits from a java.util.Random. */
public abstract class RandomSource extends RandomBase {
    public abstract Random random();

    @Override
    public int nextBits() {
        return random().nextInt();
    }
}
