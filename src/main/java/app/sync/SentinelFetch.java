package app.sync;

import e9.s_2;

public final class SentinelFetch extends Cache.Fetch<Object> {
    public final Object sentinel;

    public SentinelFetch(Cache cache, o9.a_2 producer) {
        super(cache, producer);
        this.sentinel = s_2.e;
    }

    /**
     * Always yields the sentinel captured at construction, flagged false, whatever the argument.
     */
    @Override
    public final Cache.Result<Object> createResult(boolean i) {
        return new Cache.Result<>(this.sentinel, false);
    }
}
