/*
 * Checks Rational's conversions and text, NodeTree's prefixed rendering, and ByteArrayKey's
 * content-based equality.
 */
package app.util.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Locale;

import org.junit.Test;

public class DataTypesTest {
    @Test
    public void rationalConvertsAndPrints() {
        Locale locale = Locale.getDefault();
        // The US default locale makes the decimal separator a dot; the finally block restores the
        // caller's locale.
        Locale.setDefault(Locale.US);
        try {
            Rational rational = new Rational(-7, 2);
            // -7/2 is -3.5, and intValue truncates toward zero to -3.
            assertEquals(-3, rational.intValue());
            assertEquals(-3.5, rational.doubleValue(), 0);
            assertEquals("-7/2 (-3.5)", rational.toString());
            // An exact quotient prints as the whole number alone, with no fraction or decimal
            // part.
            assertEquals("2", new Rational(6, 3).toString());
            assertEquals("Invalid rational (1/0)", new Rational(1, 0).toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void nodeTreeRendersEntriesOnePrefixDeeper() {
        NodeTree tree = new NodeTree();
        tree.children.add(new NodeTree.Entry("Make", "Acme"));
        tree.children.add(new NodeTree.Entry("Model", "X1"));
        // Each entry line is the prefix, a tab, then "name: value", and lines are joined by
        // LINE_SEPARATOR with none at the end.
        assertEquals("> \tMake: Acme" + NodeTree.LINE_SEPARATOR + "> \tModel: X1", tree.render("> "));
        assertEquals("\tMake: Acme" + NodeTree.LINE_SEPARATOR + "\tModel: X1", tree.toString());
        assertEquals("", new NodeTree().render("> "));
    }

    @Test
    public void byteArrayKeysCompareByContent() {
        byte[] bytes = {1, 2, 3};
        ByteArrayKey key = new ByteArrayKey(bytes);
        // The key still equals {1, 2, 3} after the source array changes, so it holds its own copy.
        bytes[0] = 9;
        assertEquals(new ByteArrayKey(new byte[] {1, 2, 3}), key);
        assertEquals(new ByteArrayKey(new byte[] {1, 2, 3}).hashCode(), key.hashCode());
        assertNotEquals(new ByteArrayKey(bytes), key);
    }
}
