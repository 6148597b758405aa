/*
 * A Cache.Fetch whose every result carries the same empty Kotlin list and a false flag, whether or
 * not it is the first call.
 */
package app.sync;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SentinelFetch extends Cache.Fetch<Object> {
    public final Object sentinel;

    public SentinelFetch(Cache cache, Function0 producer) {
        super(cache, producer);
        this.sentinel = CollectionsKt.emptyList();
    }

    @Override
    public final Cache.Result<Object> createResult(boolean firstTime) {
        return new Cache.Result<>(this.sentinel, false);
    }
}
