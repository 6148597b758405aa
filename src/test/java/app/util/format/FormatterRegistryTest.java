/*
 * Checks how FormatterRegistry chooses a Stringifier for a class, and that its default formatter
 * turns a failing toString into text instead of an exception.
 */
package app.util.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FormatterRegistryTest {
    @Test
    public void findsTheFormatterOfTheClassOrOfItsInterfaces() {
        FormatterRegistry registry = new FormatterRegistry();
        Stringifier quoted = target -> "'" + target + "'";
        Stringifier text = target -> "text";
        registry.formatters.put(CharSequence.class, text);
        registry.formatters.put(StringBuilder.class, quoted);
        // An entry for the exact class is chosen over one for an interface it implements.
        assertSame(quoted, registry.findFormatter(StringBuilder.class));
        // String has no entry of its own, so the match comes through its interface CharSequence.
        assertSame(text, registry.findFormatter(String.class));
        // superclasses are not searched
        registry.formatters.put(Number.class, quoted);
        // Number is a superclass of Integer, not an interface, so nothing is found.
        assertNull(registry.findFormatter(Integer.class));
    }

    @Test
    public void safeToStringNeverThrows() {
        Object failing = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException("broken");
            }
        };
        // The caught exception's own toString is returned: class name, colon, message.
        assertEquals("java.lang.IllegalStateException: broken", FormatterRegistry.DEFAULT_FORMATTER.format(failing));
        assertEquals("x", FormatterRegistry.DEFAULT_FORMATTER.format("x"));
    }
}
