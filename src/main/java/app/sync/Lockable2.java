package app.sync;

/**
 * Gives access to cache stats and metadata, and builds its fetch, read, write and load helpers.
 */
public interface Lockable2 {
    Cache.Stats stats();

    Cache.Meta meta();

    SentinelFetch sentinel(o9.a_2 supplier);

    Cache.Reader reader(o9.a_2 loader);

    ConfigEntry entry(Config config, Options options);

    Cache.Fetch fetch(o9.a_2 fetcher);

    Cache.Writer writer(o9.l_2 storer);

    Cache.Loader loader(o9.l_2 valueLoader);
}
