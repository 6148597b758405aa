package app.mediascan;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public final class PickedFile {

  public final Uri uri;
  public final String name;
  public final boolean isDirectory;

  public PickedFile(DocumentFile documentFile, Uri uri, String path, boolean isDirectory) {
    this.uri = uri;
    // The name field takes the path argument; documentFile is not stored.
    this.name = path;
    this.isDirectory = isDirectory;
  }
}
