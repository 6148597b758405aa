/*
 * Returns target.toString(), or the text of any exception it throws; a null target therefore
 * yields the NullPointerException's text.
 */
package app.util.format;

public final class SafeToString implements Stringifier {
    @Override
    public final String format(Object target) {
        try {
            return target.toString();
        } catch (Exception ex) {
            return ex.toString();
        }
    }
}
