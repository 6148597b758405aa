/*
 * Printable declares no methods; its nested Indenter renders text after a given line prefix.
 */
package app.util.data;

public interface Printable {

    public interface Indenter {
        String render(String prefix);
    }
}
