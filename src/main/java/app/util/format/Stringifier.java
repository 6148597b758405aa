/*
 * Strategy for turning an arbitrary object into a string.
 */
package app.util.format;

public interface Stringifier {
    String format(Object target);
}
