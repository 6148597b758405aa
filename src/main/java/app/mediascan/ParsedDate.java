/*
 * Value holding one candidate date for a file: the source it came from, an optional timestamp, and
 * its text form.
 */
package app.mediascan;

import common.EnumCodec;
import enums.EnumIndex;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedDate {

  public final int source;
  public final Long timestamp;
  public final String date;

  public ParsedDate(int source, Long timestamp, String date) {
    EnumCodec.checkNotNull(source, "source");
    // Only date is checked; a null timestamp is allowed and handled in equals, hashCode and
    // toString.
    Intrinsics.checkNotNullParameter(date, "date");

    this.source = source;
    this.timestamp = timestamp;
    this.date = date;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ParsedDate)) return false;

    if (this.source != ((ParsedDate) other).source) return false;
    if (!Intrinsics.areEqual(this.timestamp, ((ParsedDate) other).timestamp)) return false;
    return Intrinsics.areEqual(this.date, ((ParsedDate) other).date);
  }

  @Override
  public int hashCode() {
    // Hashes the source through its ordinal, then the timestamp as 0 when null, then the text,
    // matching the fields equals compares.
    int result = EnumIndex.ordinal(source);
    result = 31 * result + (this.timestamp == null ? 0 : this.timestamp.hashCode());
    result = 31 * result + this.date.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ParseDate(source="
        + DateSource.nameOf(this.source)
        + ", timestamp="
        + this.timestamp
        + ", date="
        + this.date
        + ")";
  }
}
