/*
 * Keeps shared date formatters pinned to UTC and the US locale, an ordered table of regular
 * expressions that find an eight-digit date with an optional time, and a helper that reads the
 * device's standard time offset.
 */
package app.mediascan;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateParser {

  public static final SimpleDateFormat dateFormat;
  public static final SimpleDateFormat dateTimeFormat;
  public static final SimpleDateFormat compactFormat;
  public static final DatePattern[] datePatterns;

  static {
    dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    compactFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    compactFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    // Traced through the defaults constructor, defaults 8 keeps both indexes, so the second entry
    // reads date group 1 and time group 2 without seconds, while defaults 12 sets bit 4 and turns
    // the time index into -1.
    datePatterns =
        new DatePattern[] {
          new DatePattern(  true, "([0-9]{8}+)_([0-9]{6}+)", 1, 2),
          new DatePattern("([0-9]{8}+)_([0-9]{4}+)", 1, 2, 8),
          new DatePattern("([_\\-]{1})([0-9]{8}+)([_\\-]{1})", 2, 0, 12),
          new DatePattern("([0-9]{8}+)", 1, 0, 12)
        };
  }

  public static long getLocalRawOffset() {
    try {
      TimeZone timeZone = TimeZone.getDefault();
      Log.d("AddDialog", "+++ Local offset: " + timeZone.getRawOffset());
      // Raw offset in milliseconds, without daylight saving; 0 if the lookup throws.
      return timeZone.getRawOffset();
    } catch (Exception e) {
      Log.d("AddDialog", "Exception when getting raw offset of local time: " + e.getMessage());
      return 0;
    }
  }
}
