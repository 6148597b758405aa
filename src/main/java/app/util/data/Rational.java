/*
 * Holds an int fraction exactly as given, without reducing it or checking the denominator, and
 * converts it to the standard Number types and to display text.
 */
package app.util.data;

import java.text.NumberFormat;

public final class Rational extends Number {
    public final int denominator;
    public final int numerator;

    public Rational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final double doubleValue() {
        return (double) this.numerator / this.denominator;
    }

    @Override
    public final float floatValue() {
        return (float) this.numerator / this.denominator;
    }

    @Override
    public final int intValue() {
        // Integer division truncates toward zero, so -7/2 gives -3. A zero denominator throws
        // ArithmeticException here and in longValue, while doubleValue and floatValue give
        // infinity or NaN.
        return this.numerator / this.denominator;
    }

    @Override
    public final long longValue() {
        return (long) this.numerator / this.denominator;
    }

    @Override
    public final String toString() {
        // Example: 6/3 prints as the locale-formatted "2" and 3/4 as "3/4 (0.75)"; a zero
        // denominator prints the invalid form instead of dividing.
        if (denominator == 0) {
            StringBuilder invalid = new StringBuilder("Invalid rational (");
            invalid.append(numerator);
            invalid.append("/");
            invalid.append(denominator);
            invalid.append(")");
            return invalid.toString();
        }
        NumberFormat decimalFormat = NumberFormat.getInstance();
        if (numerator % denominator == 0) {
            return decimalFormat.format(numerator / denominator);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(numerator);
        builder.append("/");
        builder.append(denominator);
        builder.append(" (");
        builder.append(decimalFormat.format((double) numerator / denominator));
        builder.append(")");
        return builder.toString();
    }
}
