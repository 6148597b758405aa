package app.sync;

/** A type Lockable2.entry names; it declares nothing of its own. */
public interface Config {
}
