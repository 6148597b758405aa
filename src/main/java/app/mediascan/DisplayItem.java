package app.mediascan;

public class DisplayItem {

  public final String displayName;
  /**
   * Mutable selection flag, false until set, as for any boolean field.
   */
  public boolean checked;

  public DisplayItem(String displayName) {
    p9.j_2.e(displayName, "displayName");

    this.displayName = displayName;
  }
}
