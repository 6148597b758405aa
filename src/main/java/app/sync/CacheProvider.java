/*
 * Factory contract for Cache parts: statistics, metadata, and the readers, fetches, writers,
 * loaders and entries built around the Kotlin functions passed in.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface CacheProvider {
    Cache.Stats stats();

    Cache.Meta meta();

    SentinelFetch sentinel(Function0 supplier);

    Cache.Reader reader(Function0 loader);

    ConfigEntry entry(Config config, Options options);

    Cache.Fetch fetch(Function0 fetcher);

    Cache.Writer writer(Function1 storer);

    Cache.Loader loader(Function1 valueLoader);
}
