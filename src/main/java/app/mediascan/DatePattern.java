/*
 * Describes one regular expression for finding a date: which capture group holds the date, which
 * holds the time (-1 for none), and whether the time carries seconds; equality and hashing cover
 * all four fields.
 */
package app.mediascan;

import kotlin.jvm.internal.Intrinsics;

public final class DatePattern {

  public final String pattern;
  public final int dateGroupIndex;
  public final int timeGroupIndex;
  /**
   * Only the boolean-first constructor can set this true; the defaults constructor always passes
   * false.
   */
  public final boolean timeHasSecond;

  public DatePattern(
      boolean timeHasSecond, String pattern, int dateGroupIndex, int timeGroupIndex) {
    this.pattern = pattern;
    this.dateGroupIndex = dateGroupIndex;
    this.timeGroupIndex = timeGroupIndex;
    this.timeHasSecond = timeHasSecond;
  }

  // Bit 2 of defaults resets dateGroupIndex and bit 4 resets timeGroupIndex to -1.
  public DatePattern(
      String pattern, int dateGroupIndex, int timeGroupIndex, int defaults) {
    // Example: defaults 12 is 8 plus 4, so only the time index becomes -1; defaults 6 would clear
    // both.
    this(  false, pattern, (defaults & 2) != 0 ? -1 : dateGroupIndex, (defaults & 4) != 0 ? -1 : timeGroupIndex);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DatePattern)) return false;

    if (!Intrinsics.areEqual(this.pattern, ((DatePattern) other).pattern)) {
      return false;
    }
    if (dateGroupIndex != ((DatePattern) other).dateGroupIndex) return false;
    if (timeGroupIndex != ((DatePattern) other).timeGroupIndex) return false;
    return timeHasSecond == ((DatePattern) other).timeHasSecond;
  }

  @Override
  public int hashCode() {
    // Combines the fields with the usual multiply-by-31 scheme, in the same order equals checks
    // them.
    int result = pattern.hashCode();
    result = 31 * result + dateGroupIndex;
    result = 31 * result + timeGroupIndex;
    result = 31 * result + (timeHasSecond ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DatePattern(pattern=" + this.pattern + ", dateGroupIndex=" + this.dateGroupIndex + ", timeGroupIndex=" + this.timeGroupIndex + ", timeHasSecond=" + this.timeHasSecond + ")";
  }
}
