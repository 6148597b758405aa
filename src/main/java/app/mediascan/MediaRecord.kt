package app.mediascan

import android.net.Uri

/** What a MediaStore row says of a picked file: its content uri, name, type and dates. */
data class MediaRecord(
    val uri: Uri,
    val name: String?,
    val mimeType: String?,
    val dateTaken: String?,
    val dateAdded: String?,
    val dateModified: String?
)
