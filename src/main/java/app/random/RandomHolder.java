package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/**
 * Its random() hands back whatever object the storage currently holds.
 */
public final class RandomHolder extends RandomSource {
    public final ImplStorage implStorage = new ImplStorage();

    @Override
    public final Random random() {
        Object value = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        // The cast fails at run time if the storage holds anything other than a Random.
        return (Random) value;
    }
}
