/*
 * Represents one media file: its source uri, path, name, the three stored dates and a media type
 * code, plus mutable processing state such as the dates parsed for it, the chosen date and the
 * task and result status. The media type code drives both the MIME type of the share intent and
 * the shared collection returned by getMediaStoreUri, with ordinal 1 meaning video, 2 audio and
 * anything else images. The nested MediaColumns helpers pick the date column name for a collection
 * uri.
 */
package app.mediascan;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

import common.EnumCodec;
import enums.EnumIndex;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFile extends DisplayItem {

  /**
   * Lower-case extensions without a leading dot, image formats first and then video containers; no
   * audio formats are listed.
   */
  public static final String[] MEDIA_EXTENSIONS =
      new String[] {
        "bmp", "gif", "jpg", "jpeg", "jpe", "jif", "jfif", "jfi", "png", "webp", "heic", "heif",
        "avif", "3gp", "mp4", "mkv", "ts", "webm"
      };

  public final String sourceUri;
  public final String filePath;
  /**
   * Not final, unlike the other location fields, so it can be replaced after construction.
   */
  public String mediaUri;
  public final String fileName;
  public final String addedDate;
  public final String modifiedDate;
  public final String takenDate;
  public final Uri uri;
  public final int mediaType;
  /**
   * Starts empty; each entry pairs a date source with an optional timestamp and its text.
   */
  public final ArrayList<ParsedDate> parsedDates = new ArrayList<>();
  public boolean conflicted;
  public TaskState state;
  public ResultStatus status;
  /**
   * These fields start unset: no date source, id 0, an empty applied date and a null applied
   * timestamp.
   */
  public int dateSource = DateSource.NONE;
  public long id;
  public String appliedDate = "";
  public Long appliedTimestamp;

  public MediaFile(
      String sourceUri,
      String filePath,
      String mediaUri,
      String fileName,
      String addedDate,
      String modifiedDate,
      String takenDate,
      int mediaType) {
    // Delegates with both state and status set to NONE.
    this(
        sourceUri,
        filePath,
        mediaUri,
        fileName,
        addedDate,
        modifiedDate,
        takenDate,
        mediaType,
        TaskState.NONE,
        ResultStatus.NONE);
  }

  public MediaFile(
      String sourceUri,
      String filePath,
      String mediaUri,
      String fileName,
      String addedDate,
      String modifiedDate,
      String takenDate,
      int mediaType,
      TaskState state,
      ResultStatus status) {
    super(fileName);

    // Throws for a null source uri or file name; path, media uri and the three dates are not
    // checked and may be null.
    Intrinsics.checkNotNullParameter(sourceUri, "dfUri");
    Intrinsics.checkNotNullParameter(fileName, "fileName");
    EnumCodec.checkNotNull(mediaType, "mediaType");
    Intrinsics.checkNotNullParameter(state, "state");
    Intrinsics.checkNotNullParameter(status, "status");

    this.sourceUri = sourceUri;
    this.filePath = filePath;
    this.mediaUri = mediaUri;
    this.fileName = fileName;
    this.addedDate = addedDate;
    this.modifiedDate = modifiedDate;
    this.takenDate = takenDate;
    this.mediaType = mediaType;
    this.state = state;
    this.status = status;

    // The uri is parsed once here from the source uri passed to the constructor.
    this.uri = Uri.parse(sourceUri);
  }

  public Intent createShareIntent() {
    // The type is a wildcard per media kind; the file goes in the stream extra and the chooser is
    // titled with the file name.
    Intent intent = new Intent(Intent.ACTION_SEND);
    int ordinal = EnumIndex.ordinal(this.mediaType);
    String mime;
    switch (ordinal) {
      case 1:
        mime = "video/*";
        break;
      case 2:
        mime = "audio/*";
        break;
      default:
        mime = "image/*";
    }
    intent.setType(mime);
    intent.putExtra(Intent.EXTRA_STREAM, this.uri);
    Intent chooser = Intent.createChooser(intent, this.fileName);
    Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(share, fileName)");
    return chooser;
  }

  public Uri getMediaStoreUri() {
    Uri contentUri;
    int ordinal = EnumIndex.ordinal(this.mediaType);
    switch (ordinal) {
      case 1:
        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        break;
      case 2:
        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        break;
      default:
        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
    Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
    return contentUri;
  }

  public void setAppliedDate(String appliedDate) {
    // Rejects null, keeping appliedDate non-null from its empty default onward.
    Intrinsics.checkNotNullParameter(appliedDate, "<set-?>");
    this.appliedDate = appliedDate;
  }

  public static final class MediaColumns {
    /**
     * Returns the "date modified" column on API 29 and above or for the shared image, video and
     * audio collections, and {@code null} otherwise.
     */
    public static String dateModifiedColumn(Uri contentUri) {
      // The check short-circuits: from API 29 the uri is never compared, so even null gets the
      // column, while below it a null or unmatched uri returns null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
          || Intrinsics.areEqual(contentUri, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
          || Intrinsics.areEqual(contentUri, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
          || Intrinsics.areEqual(contentUri, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
        return MediaStore.MediaColumns.DATE_MODIFIED;
      } else {
        return null;
      }
    }

    /**
     * Returns the "date taken" column on API 29 and above or for the shared image, video and
     * audio collections, and {@code null} otherwise.
     */
    public static String dateTakenColumn(Uri contentUri) {
      // This variant alone throws on a null uri, before the version check.
      Intrinsics.checkNotNullParameter(contentUri, "contentUri");
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
          || Intrinsics.areEqual(contentUri, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
          || Intrinsics.areEqual(contentUri, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
          || Intrinsics.areEqual(contentUri, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
        return MediaStore.MediaColumns.DATE_TAKEN;
      } else {
        return null;
      }
    }

    /**
     * Returns the "date added" column on API 29 and above or for the shared image, video and
     * audio collections, and {@code null} otherwise.
     */
    public static String dateAddedColumn(Uri contentUri) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
          || Intrinsics.areEqual(contentUri, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
          || Intrinsics.areEqual(contentUri, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
          || Intrinsics.areEqual(contentUri, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
        return MediaStore.MediaColumns.DATE_ADDED;
      } else {
        return null;
      }
    }
  }
}
