package ui.addfiles

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants
import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryType
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfoAscii
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** MediaStore as the host gives it: rows of media files (columns as MediaStore names them). */
class MediaStoreProvider : ContentProvider() {
    val rows = mutableListOf<Map<String, Any?>>()

    fun add(id: Long, kind: String, file: File, taken: Long, modifiedSec: Long, bucket: String) {
        rows += mapOf(
            "_id" to id, "kind" to kind, "_data" to file.absolutePath, "_display_name" to file.name,
            "datetaken" to taken, "date_added" to modifiedSec, "date_modified" to modifiedSec,
            "bucket_id" to bucket.hashCode().toString(), "bucket_display_name" to bucket,
            "mime_type" to if (kind == "video") "video/mp4" else "image/jpeg"
        )
    }

    private fun select(uri: Uri, selection: String?, args: Array<out String>?): List<Map<String, Any?>> {
        val segments = uri.pathSegments // external / images|video|audio|file / media / id
        val kind = segments.getOrNull(1)
        val id = segments.getOrNull(if (kind == "file") 2 else 3)
        return rows.filter { row ->
            (kind == "file" || row["kind"] == kind) &&
                (id == null || row["_id"].toString() == id) &&
                (selection == null || row[selection.substringBefore("=").trim()].toString() == args!![0])
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection?.filterNotNull()?.toTypedArray() ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf("_id")
        val cursor = MatrixCursor(columns)
        select(uri, selection, args).forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    override fun getType(uri: Uri): String? = select(uri, null, null).firstOrNull()?.get("mime_type") as String?
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** Writes a small JPEG, with an EXIF DateTimeOriginal when one is given ("yyyy:MM:dd HH:mm:ss"). */
fun writeJpeg(file: File, exifDate: String?): File {
    val plain = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
    if (exifDate == null) {
        file.writeBytes(plain.toByteArray())
    } else {
        val exif = TiffOutputSet()
        // DateTimeOriginal's tag number, of any length (a date alone is shorter than the usual 20 bytes)
        val tag = TagInfoAscii("DateTimeOriginal", ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL.tag, -1, TiffDirectoryType.EXIF_DIRECTORY_EXIF_IFD)
        exif.orCreateExifDirectory.add(tag, exifDate)
        file.outputStream().use { ExifRewriter().updateExifMetadataLossless(plain.toByteArray(), it, exif) }
    }
    return file
}
