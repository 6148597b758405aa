package app.sync;

/** A type CacheProvider.entry names; it declares nothing of its own. */
public interface ConfigEntry {
}
