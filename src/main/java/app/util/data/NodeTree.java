/*
 * Renders a flat list of child renderers as text, one child per line, each given the caller's
 * prefix plus one tab; Entry children print as "key: value".
 */
package app.util.data;

import java.util.ArrayList;

import util.Strings;

public class NodeTree implements Printable {
    /**
     * Platform line separator, read once when the class loads.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public final ArrayList children = new ArrayList();

    public static class Entry implements Printable.Indenter {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final String render(String prefix) {
            String line = this.key + ": " + this.value;
            return prefix != null ? Strings.concat(prefix, line) : line;
        }

        @Override
        public final String toString() {
            return render(null);
        }
    }

    /**
     * A null prefix counts as empty. Example: entries a=1 and b=2 with a null prefix give "\ta:
     * 1", the separator, then "\tb: 2", with no trailing separator. Each child must implement
     * Printable.Indenter or the cast fails.
     */
    public String render(String prefix) {
        if (prefix == null) {
            prefix = "";
        }
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (true) {
            if (index >= this.children.size()) {
                return builder.toString();
            }
            if (index > 0) {
                builder.append(LINE_SEPARATOR);
            }
            builder.append(((Printable.Indenter) this.children.get(index)).render(prefix + "\t"));
            index++;
        }
    }

    @Override
    public final String toString() {
        return render(null);
    }
}
