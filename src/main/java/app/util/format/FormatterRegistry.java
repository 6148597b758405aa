/*
 * Maps classes to Stringifier instances in a synchronized Hashtable and resolves which one applies
 * to a given class.
 */
package app.util.format;

import java.util.Hashtable;

public final class FormatterRegistry {
    public static Class cachedClass;
    public static final SafeToString DEFAULT_FORMATTER = new SafeToString();
    public final Hashtable formatters = new Hashtable();

    /**
     * Tries the exact class first, then searches depth-first through its declared interfaces and
     * their superinterfaces in getInterfaces order. Superclasses are not searched, null means no
     * match, and DEFAULT_FORMATTER is not consulted.
     */
    public final Stringifier findFormatter(Class clazz) {
        Stringifier stringifier = (Stringifier) this.formatters.get(clazz);
        if (stringifier != null) {
            return stringifier;
        }
        // fall back to the formatters registered for the implemented interfaces
        for (Class cls : clazz.getInterfaces()) {
            Stringifier inherited = findFormatter(cls);
            if (inherited != null) {
                return inherited;
            }
        }
        return null;
    }
}
