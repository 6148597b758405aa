/*
 * A folder entry with its uri and path, and a mutable child list that starts empty and holds any
 * DisplayItem.
 */
package app.mediascan;

import android.net.Uri;

import java.util.ArrayList;

public final class FolderItem extends DisplayItem {

  public final Uri uri;
  public final String path;
  public final ArrayList<DisplayItem> children = new ArrayList<>();

  public FolderItem(Uri uri, String path, String displayName) {
    super(displayName);

    this.uri = uri;
    this.path = path;
  }
}
