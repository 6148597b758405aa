/*
 * Collects media files in a dialog and works out a date for each. The companion helpers filter
 * files by extension and read MediaStore date columns. queryMediaItem finds a file's MediaStore
 * row and builds a MediaFile from it. detectDates gathers candidate dates from the stored taken
 * date, EXIF and the file name, and applyDateCandidate picks one and sets the item's conflicted
 * flag. The items list, the two parse flags and the shared preferences are shared by all of these.
 * onCreateView must create the binding and preferences before setUpListeners runs, because
 * setUpListeners sets noActionLabel, which detectDates uses.
 */
package ui.addfiles

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.os.bundleOf
import net.garnovan.android.sytalia.R
import app.sytalia.ui.MessageDialogFragment
import app.mediascan.DateParser
import app.mediascan.DateSource
import app.mediascan.MediaFile
import app.mediascan.MediaRecord
import app.mediascan.ParsedDate
import app.mediascan.PickedFile
import app.files.UriPathResolver
import org.apache.commons.imaging.Imaging
import databinding.DialogAddFilesBinding
import org.apache.commons.imaging.ImageReadException as ImageReadError
import exif.ExifTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata as Metadata
import androidx.documentfile.provider.DocumentFile as DocumentFileLike
import java.io.File

abstract class BaseAddFilesDialog protected constructor() : MessageDialogFragment(){

    companion object{
        private const val TAG = "AddDialog"

        /**
         * Accepts only File, PickedFile or DocumentFile entries that are not directories and whose
         * lowercase extension is in MediaFile.MEDIA_EXTENSIONS. A null name returns false early,
         * and so does any other type or null.
         */
        fun isSupportedFile(file: Any?): Boolean{
            return when (file) {
                is File -> {
                    // The extension is the text after the last dot, so "IMG.JPG" gives "jpg" and a
                    // name without a dot gives "".
                    val ext = file.extension.lowercase()
                    file.isFile && hasSupportedExtension(ext)
                }
                is PickedFile -> {
                    if(!file.isDirectory){
                        // The name is wrapped in a File only to reuse its extension parsing.
                        val ext = File(file.name ?: return false).extension.lowercase()
                        hasSupportedExtension(ext)
                    }else{
                        false
                    }
                }
                is DocumentFileLike -> {
                    if(file.isFile()) {
                        val ext = File(file.getName() ?: return false).extension.lowercase()
                        hasSupportedExtension(ext)
                    }else{
                        false
                    }
                }
                else -> false
            }
        }

        /**
         * Lowercases again so that callers may pass an extension in any case.
         */
        fun hasSupportedExtension(extension: String): Boolean{
            return extension.lowercase() in MediaFile.MEDIA_EXTENSIONS
        }

        /**
         * The cursor must already sit on a row. Returns null when no column is chosen or the
         * cursor lacks the column.
         */
        fun getDateTaken(contentUri: Uri?, cursor: Cursor?): String? {
            var dateTakenString: String? = null

            // On Q and above, datetaken is read from any collection. Below Q, it is read only from
            // the images, video and audio collections.
            val dateTakenColumn =  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI ||
                contentUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI ||
                contentUri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) "datetaken" else null

            dateTakenColumn?.let {
                val index = cursor?.getColumnIndex(it) ?: -1
                if (index != -1) {
                    // Date taken is stored in milliseconds
                    val oldTaken = cursor?.getLong(index)!!
                    // Adds the raw offset in milliseconds, so a stored 1000 with an offset of
                    // 3600000 is formatted as 3601000.
                    val taken = oldTaken + DateParser.getLocalRawOffset()
                    Log.d(TAG, "date taken: $taken, content uri: $contentUri")
                    dateTakenString = DateParser.dateTimeFormat.format(taken)
                }
            }

            return dateTakenString
        }

        /**
         * Follows the same column choice and null rules as getDateTaken, but for date_added.
         */
        fun getDateAdded(contentUri: Uri?, cursor: Cursor?): String? {
            var dateAddedString: String? = null

            val dateAddedColumn = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> "date_added"
                contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> "date_added"
                contentUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> "date_added"
                contentUri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI -> "date_added"
                else -> null
            }

            dateAddedColumn?.let {
                val index = cursor?.getColumnIndex(it) ?: -1
                if (index != -1) {
                    // Date added is stored in seconds
                    val oldAdded = cursor?.getLong(index)!!
                    // The offset is turned into seconds by integer division, added, and scaled
                    // back to milliseconds. For example, 100 s with an offset of 3600000 ms gives
                    // 3700 s, which is formatted as 3700000 ms.
                    val added = DateParser.getLocalRawOffset() / 1000 + oldAdded
                    Log.d(TAG, "date added: $added, content uri: $contentUri")
                    dateAddedString = DateParser.dateTimeFormat.format(added.times(1000))
                }
            }

            return dateAddedString
        }

        /**
         * Mirrors getDateAdded for the date_modified column, which is also in seconds.
         */
        fun getDateModified(contentUri: Uri?, cursor: Cursor?): String? {
            var dateModifiedString: String? = null

            val dateModifiedColumn = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> "date_modified"
                contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> "date_modified"
                contentUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> "date_modified"
                contentUri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI -> "date_modified"
                else -> null
            }

            dateModifiedColumn?.let {
                val index = cursor?.getColumnIndex(it) ?: -1
                if (index != -1) {
                    // Date modified is stored in seconds
                    val oldmodified = cursor?.getLong(index)!!
                    val modified = DateParser.getLocalRawOffset() / 1000 + oldmodified
                    Log.d(TAG, "date modified: $modified, content uri: $contentUri")
                    dateModifiedString = DateParser.dateTimeFormat.format(modified.times(1000))
                }
            }

            return dateModifiedString
        }
    }

    /**
     * Mirrors the EXIF switch. detectDates reads it to decide whether to open the file's metadata.
     */
    var parseExif = false
    /**
     * Mirrors the file-name switch. detectDates reads it to decide whether to try
     * DateParser.datePatterns.
     */
    var parseFileName = false
    /**
     * The collected files. The clear-all button, containsItem and onMenuAction all work on this
     * list.
     */
    val items = arrayListOf<MediaFile>()
    /**
     * Set in setUpListeners from resources. It labels the NONE candidate that detectDates adds.
     */
    var noActionLabel = ""
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences
    /** The saved switches, under the name the subclasses and listeners use. */
    val prefs: SharedPreferences
        get() = sharedPref

    /**
     * Both launchers are registered in setUpListeners, during onCreateView.
     */
    lateinit var pickFolderLauncher: ActivityResultLauncher<Uri?>
    lateinit var pickFilesLauncher: ActivityResultLauncher<String>

    /** Called on the toolbar's navigation click; true when the dialog handled it, false to dismiss. */
    open fun handleNavigationClick(): Boolean
        = false

    lateinit var binding: DialogAddFilesBinding

    /**
     * Called at the end of setUpListeners and again after the clear-all button empties items.
     */
    abstract fun loadItems()

    open fun setUpListeners(){
        noActionLabel = getString(R.string.no_action)

        binding.run {
            toolbar.setNavigationOnClickListener(DialogButtonListener(this@BaseAddFilesDialog, 0))
            toolbar.setOnMenuItemClickListener(ResultCallback(this@BaseAddFilesDialog))
            parseExifSwitch.setOnCheckedChangeListener(AddFilesExifCheckListener())
            // The listener is attached before isChecked is set, so a change caused by the saved
            // value goes through the listener and updates parseExif. When nothing is saved, the
            // switch defaults to on.
            parseExifSwitch.isChecked = sharedPref.getBoolean("Pref.ParseExif", true)
            parseFileNameSwitch.setOnCheckedChangeListener(AddFilesParseFileNameListener())
            parseFileNameSwitch.isChecked = sharedPref.getBoolean("Pref.ParseFileName", true)
            // The clear-all button starts hidden. Its click empties items, hides it again and
            // reloads.
            clearAllButton.visibility = View.GONE
            clearAllButton.setOnClickListener {
                items.clear()
                clearAllButton.visibility = View.GONE
                loadItems()
            }
        }

        // A null uri, which the picker returns when cancelled, is ignored. Otherwise the tree is
        // processed in a coroutine on the main thread.
        pickFolderLauncher = registerForActivityResult(PickFileContract()) { uri ->
            if (uri != null) CoroutineScope(Dispatchers.Main).launch { ProcessTreeResultCoroutine(this@BaseAddFilesDialog, uri)() }
        }

        pickFilesLauncher = registerForActivityResult(MultipleContentContract(), ResultCallback(this)::onActivityResult)

        binding.selectFolderButton.setOnClickListener(DialogButtonListener(this, 1))

        binding.selectFilesButton.setOnClickListener(ActionClickListener(this, 1))

        // Runs last, so the flags, noActionLabel and launchers are ready before items load.
        loadItems()
    }

    /**
     * Final so that the order stays fixed: binding, then preferences, then listeners.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddFilesBinding.inflate(inflater, container, false)
        // Uses the private "sytalia" preferences file, which holds the Pref.ParseExif and
        // Pref.ParseFileName switches.
        sharedPref = requireContext().getSharedPreferences("sytalia", Context.MODE_PRIVATE)
        setUpListeners()

        return binding.root
    }

    /**
     * Items match on the same source URI or the same non-null path. A null filePath never counts
     * as a duplicate.
     */
    fun containsItem(item: MediaFile): Boolean {
        // A linear scan that returns on the first match.
        items.forEach {
            when {
                it.sourceUri == item.sourceUri -> return true
                it.filePath?.equals(item.filePath) == true -> return true
            }
        }
        return false
    }

    /**
     * Queries each collection for a row whose _data equals the file's absolute path, and stops at
     * the first row found. A MediaFile is returned even when no row matches; its MediaStore uri
     * and dates are then null and its type code is 1.
     */
    fun queryMediaItem(pickedFile: PickedFile, file: File?): MediaFile{
        var record: MediaRecord? = null
        val filePath = file?.absolutePath

        val columnUris = ArrayList<Uri>()
        columnUris.apply {
            add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
            // On Q and above, the general Files collections for "external" and "external_primary"
            // are searched too, after the media collections.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                add(MediaStore.Files.getContentUri("external"))
                add(MediaStore.Files.getContentUri("external_primary"))
            }
        }
        // Look the file up in each media collection until one has a row for its path
        outerloop@ for (columnUri in columnUris){
            var cursor: Cursor? = null
            try {
                cursor = requireContext().contentResolver.query(columnUri, arrayOf("_id", "_display_name", MediaFile.MediaColumns.dateTakenColumn(columnUri), MediaFile.MediaColumns.dateAddedColumn(columnUri), MediaFile.MediaColumns.dateModifiedColumn(columnUri)), "_data = ?", arrayOf(filePath), null)
            }catch(e: Exception) {
                Log.d(TAG, "Exception when querying dates: ${e.message}")
                // If a query throws, that collection is skipped and the next one is tried.
                continue
            }
            try{
                Log.d(TAG, "Cursor length: ${cursor?.count}")

                // Only the first matching row is used.
                if (cursor?.moveToNext() == true) {
                    val fileId = cursor.getLong(cursor.getColumnIndex("_id"))
                    val contentUri = ContentUris.withAppendedId(columnUri, fileId)
                    val fileName = cursor.getString(cursor.getColumnIndex("_display_name"))
                    val dateTaken = getDateTaken(columnUri, cursor)
                    val dateAdded = getDateAdded(columnUri, cursor)
                    val dateModified = getDateModified(columnUri, cursor)
                    var mimeType: String? = null
                    try {
                        // Picks the MIME source by the URI scheme: the resolver for content URIs,
                        // otherwise a lookup by the path's extension.
                        mimeType = if (ContentResolver.SCHEME_CONTENT == contentUri.scheme) {
                            requireContext().contentResolver.getType(contentUri)
                        } else {
                            val ext = File(filePath!!).extension.lowercase()
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                        }
                    } catch(e: Exception){}

                    Log.d(TAG, "Media id: $fileId, Name: $fileName, mimeType: $mimeType, uri: $contentUri")
                    record = MediaRecord(contentUri, fileName, mimeType, dateTaken, dateAdded, dateModified)
                    cursor.close()
                    break@outerloop
                }
            } catch(e: Exception) {
                Log.d(TAG, "Exception when querying dates: ${e.message}")
                cursor?.close()
                continue@outerloop
            } finally {
                cursor?.close()
            }
        }

        val fileUri = record?.uri?.toString()
        // The name comes from the File first, then the picked name, then the MediaStore display
        // name, and last the picked URI's string.
        val fileName = file?.name ?: pickedFile.name ?: record?.name ?: pickedFile.uri.toString()
        Log.d(TAG, "+++ mediaData: uri=$fileUri, name=$fileName, added=${record?.dateAdded}, modified=${record?.dateModified}, taken=${record?.dateTaken}")
        val mimeType = record?.mimeType
        // Type code 3 means audio and 2 means video, judged by the MIME prefix. Anything else,
        // including a null MIME type, gets 1, so "video/mp4" gives 2.
        return MediaFile(pickedFile.uri.toString(), filePath, fileUri, fileName, record?.dateAdded, record?.dateModified, record?.dateTaken, when{
            mimeType?.startsWith("audio") == true -> 3
            mimeType?.startsWith("video") == true -> 2
            else -> 1
        })
    }

    /**
     * Only action_convert is handled. Other menu items do nothing here.
     */
    open fun onMenuAction(menuItem: MenuItem) {
        if (menuItem.itemId == R.id.action_convert) {
            if (items.isNotEmpty()) {
                // Only conflicted items are forwarded. A non-empty list with nothing conflicted shows
                // the no-conflict message instead.
                val conflicted = arrayListOf<MediaFile>()
                items.forEach {
                    if(it.conflicted){
                        conflicted.add(it)
                    }
                }
                if(conflicted.isNotEmpty()){
                    // The fragment result is posted before dismiss, so the review listener
                    // receives the conflicted list.
                    CoroutineScope(Dispatchers.Main).launch {
                        requireActivity().supportFragmentManager.setFragmentResult(
                            ConvertReviewFragment.REQUEST_KEY_CONVERT_REVIEWER,
                            bundleOf(ConvertReviewFragment.KEY_FILE_LIST to conflicted)
                        )
                        this@BaseAddFilesDialog.dismiss()
                    }
                }else{
                    showErrorDialog(R.string.msg_no_items_conflicted)
                }
            } else {
                showErrorDialog(R.string.msg_no_items)
            }
        }
    }

    /**
     * Each toggle updates the flag and writes it to preferences at once, so the choice is restored
     * the next time the dialog opens.
     */
    inner class AddFilesExifCheckListener: CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            parseExif = isChecked

            sharedPref.edit { putBoolean("Pref.ParseExif", isChecked) }
        }
    }

    inner class AddFilesParseFileNameListener: CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            parseFileName = isChecked

            sharedPref.edit { putBoolean("Pref.ParseFileName", isChecked) }
        }
    }

    /**
     * Returning false reports the click as not consumed.
     */
    inner class AddFilesMenuItemClick: Toolbar.OnMenuItemClickListener{

        override fun onMenuItemClick(item: MenuItem): Boolean {
            onMenuAction(item)

            return false
        }
    }

    /**
     * Appends candidates to file.parsedDates in a fixed order: the NONE entry, the stored taken
     * date, EXIF, then the first file-name match. It then applies one of them through
     * applyDateCandidate.
     */
    @SuppressLint("RestrictedApi")
    fun detectDates(file: MediaFile){
        val dates = file.parsedDates

        // Add clear action
        dates += ParsedDate(
            DateSource.NONE,
            null,
            noActionLabel
        )

        val takenDate = file.takenDate
        if (takenDate != null) {
            try {
                // The taken date is kept as a candidate only when dateTimeFormat can parse
                // it. Otherwise it is dropped.
                val timestamp = DateParser.dateTimeFormat.parse(takenDate)?.time
                dates += ParsedDate(DateSource.META_TAG, timestamp, takenDate)
            }catch(e: Exception){
                // Silently ignore
            }
        }

        val filePath = file.filePath
        // EXIF is read only when the switch is on and the item has a local path.
        if(parseExif && filePath != null) {
            var exifDate: String? = null
            try {
                // Metadata that is not JPEG metadata fails this cast. The outer catch handles
                // that, and exifDate stays null.
                val metadata = Imaging.getMetadata(File(filePath)) as Metadata?

                if(metadata != null) {
                    // Try the primary date tag first, then the fallback tag
                    var value = try {
                        metadata.exif?.findField(ExifTags.PRIMARY_DATE)
                    } catch (e: ImageReadError) {
                        null
                    }
                    if(value == null) {
                        value = try {
                            metadata.exif?.findField(ExifTags.FALLBACK_DATE)
                        } catch (e: ImageReadError) {
                            null
                        }
                    }
                    exifDate = value?.stringValue
                }
            } catch(e: Exception) {
                Log.d("ExifImaging", "Exception when getting metadata")
            }

            if (exifDate != null) {
                Log.d(TAG, "Read raw exif date from imaging: $exifDate")
                // split always yields at least one element, so data[0] exists. A value like
                // "YYYY:MM:DD hh:mm:ss" becomes "YYYY/MM/DD hh:mm:ss".
                val data = exifDate.split(" ")
                var parseString = ""
                if (data.size < 2) {
                    // A single token of length 10 is treated as a date alone: its colons become
                    // slashes and " 00:00:00" is appended. Any other single token is passed on
                    // unchanged.
                    if (data[0].length != 10) {
                        parseString = data[0]
                    } else {
                        parseString = data[0].replace(":", "/")
                        parseString += " 00:00:00"
                    }
                } else {
                    val d0 = data[0].replace(":", "/")
                    val d1 = data[1]
                    parseString = ("$d0 $d1")
                }
                Log.d(TAG, "Read raw exif date from imaging: $exifDate")
                var timestamp: Long? = null
                try {
                    // If parsing fails, timestamp stays null and no EXIF candidate is added.
                    timestamp = DateParser.dateTimeFormat.parse(parseString)?.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (timestamp != null)
                    // The candidate's label is the rewritten string, not the raw EXIF value.
                    dates += ParsedDate(DateSource.EXIF, timestamp, parseString)
            }
        }

        // Patterns are tried in order. The break keeps only the first pattern whose text parses.
        if(parseFileName) {
            for (datePattern in DateParser.datePatterns) {
                val fileName =
                    if (filePath != null) File(filePath).name else file.fileName
                val match = Regex(datePattern.pattern).find(fileName)

                if (match != null) {
                    // groups.size counts group 0, so a usable index must be less than the size.
                    val groupCount = match.groups.size
                    val matches = arrayListOf<String>()

                    if (datePattern.dateGroupIndex != -1 && groupCount > datePattern.dateGroupIndex) {
                        val dateStr = match.groupValues[datePattern.dateGroupIndex]
                        matches += dateStr

                        if (datePattern.timeGroupIndex != -1 && groupCount > datePattern.timeGroupIndex) {
                            // If the pattern has no seconds, "00" is appended so that the time has
                            // the same length as one with seconds.
                            val sec =
                                if (!datePattern.timeHasSecond) "00" else ""
                            val timeStr = match.groupValues[datePattern.timeGroupIndex]
                            matches += "$timeStr$sec"
                        }
                    }

                    if (matches.size > 0) {
                        // Date and time are joined with "_" and parsed with compactFormat. A date
                        // alone is parsed with dateFormat.
                        val dateFormat =
                            if (matches.size > 1) DateParser.compactFormat else DateParser.dateFormat
                        try {
                            val timestamp = dateFormat.parse(matches.joinToString("_"))?.time
                            // The label is the parsed time reformatted with dateTimeFormat, so it
                            // matches the form of the other candidates.
                            val date = DateParser.dateTimeFormat.format(timestamp)
                            dates += ParsedDate(DateSource.FILENAME, timestamp, date)
                            Log.d(TAG, "Match result of $fileName: ${matches.joinToString("_")}")
                            break
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }

        // Prefer the EXIF date, then the file name date, then the metadata date
        var selectedDate = dates.find { it.source == DateSource.META_TAG }
        // When no candidate was found, selectedDate stays null and applyDateCandidate falls back
        // to the NONE entry.
        val exifDate = dates.find { it.source == DateSource.EXIF }
        val filenameDate = dates.find { it.source == DateSource.FILENAME }
        if(exifDate != null) selectedDate = exifDate
        else if(filenameDate != null) selectedDate = filenameDate
        applyDateCandidate(file, selectedDate, false)
    }

    /**
     * A candidate counts as unchanged only when both modifiedDate and takenDate already equal its
     * date. If either differs, the candidate is applied. A null candidate or a NONE candidate
     * applies nothing.
     */
    fun applyDateCandidate(
        file: MediaFile,
        candidate: ParsedDate?,
        showMessageIfUnchanged: Boolean
    ) {
        var applied = false
        if (candidate != null && candidate.source != DateSource.NONE) {
            val changed = file.modifiedDate != candidate.date ||
                file.takenDate != candidate.date

            if (changed) {
                file.dateSource = candidate.source
                file.setAppliedDate(candidate.date)
                file.appliedTimestamp = candidate.timestamp
                // Applying a date marks the item conflicted, and only conflicted items are sent on
                // convert.
                file.conflicted = true
                applied = true
            } else if (showMessageIfUnchanged) {
                // The toast is shown from the main thread, and only when the caller asks for it.
                CoroutineScope(Dispatchers.Main).launch {
                    showToast(R.string.msg_parse_date_is_the_same)
                }
            }
        }

        // Fall back to the "no action" entry when nothing was applied
        if (!applied) {
            // Needs a NONE entry in parsedDates, which detectDates adds first. Without one, first
            // throws NoSuchElementException.
            val noAction = file.parsedDates.first { it.source == DateSource.NONE }
            file.dateSource = noAction.source
            file.setAppliedDate(noAction.date)
            file.appliedTimestamp = null
            // An item without an applied date is not conflicted, so it is left out of the convert
            // result.
            file.conflicted = false
        }
    }
}
