package exif

import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfo

/** The EXIF tags a shot's date is read from (commons-imaging), the first one first. */
object ExifTags {
    @JvmField
    val PRIMARY_DATE: TagInfo = ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL

    @JvmField
    val FALLBACK_DATE: TagInfo = TiffTagConstants.TIFF_TAG_DATE_TIME
}
