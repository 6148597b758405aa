/*
 * Supplies a java.util.Random taken from its ImplStorage, and fails with Kotlin's null-check error
 * if the storage returns null.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class RandomHolder extends RandomSource {
    public final ImplStorage implStorage = new ImplStorage();

    @Override
    public final Random random() {
        Random random = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
