/*
 * Base list entry: a non-null display name and a mutable checked flag that starts false.
 */
package app.mediascan;

import kotlin.jvm.internal.Intrinsics;

public class DisplayItem {

  public final String displayName;
  public boolean checked;

  public DisplayItem(String displayName) {
    Intrinsics.checkNotNullParameter(displayName, "displayName");

    this.displayName = displayName;
  }
}
