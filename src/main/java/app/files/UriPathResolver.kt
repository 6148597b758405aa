/*
 * Turns content and file Uris from the Storage Access Framework, the Downloads provider and
 * MediaStore into filesystem path strings. getTreeFullPath handles a picked directory tree: it
 * first tries treePathFromBlock and keeps that result only when it exists on disk, then falls back
 * to matching the volume part of the tree id against storage volumes found by reflection.
 * getFilePath handles single files by authority: storage ids of the form "volume:relative" are
 * built into paths directly, while Downloads and document Uris query the _data column through
 * getDataColumn or queryDataById. A final direct query of the Uri runs if every branch returned
 * null. The object holds no state, and its query helpers catch exceptions and report failure as
 * null.
 */
package app.files

import util.PathJoiner
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.util.StringTokenizer

/**
 *  描述：     关于Android版本 path 路径的问题；
 */
internal object UriPathResolver {
    /**
     * 选择目录时，返回目录的完整 path；
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @JvmStatic
    fun getTreeFullPath(context: Context, treeUri: Uri): String? {
        // 注意 DocumentsContract.getTreeDocumentId(treeUri)
        // 可能有 2个节点，所以把 目录和卷分开了；

        // 1. 尝试使用 实体块 方式获取路径完整路径；
        val block = treePathFromBlock(context, treeUri)
        // A block path that does not exist on disk is dropped, and resolution falls through to the
        // storage volume lookup.
        if (block != null && File(block).exists())
            return block

        // 2. 通过存储卷列表查找卷的路径；
        var volume: String? = null
        // For a tree id such as "primary:Download" the volume is "primary", and an id with no
        // colon gives the whole id. If getTreeDocumentId throws, volume stays null, which
        // findVolumePath can never match, so the result becomes File.separator.
        try {
            val treeId = DocumentsContract.getTreeDocumentId(treeUri)
            val parts = trimTrailingEmpty(treeId.split(":"))
            volume = parts.firstOrNull()
        } catch (ignored: Exception) {
        }
        // A null result means no volume matched, and the method then returns just the separator.
        var rootPath = findVolumePath(context, volume)
        if (rootPath == null) {
            rootPath = File.separator
        } else {
            // The trailing separator is removed so that appending the relative part cannot produce
            // a double slash.
            if (rootPath.endsWith(File.separator)) {
                rootPath = rootPath.substring(0, rootPath.length - 1)
            }
            // This branch is reached only when the earlier call succeeded, because a null volume
            // matches nothing.
            val treeId = DocumentsContract.getTreeDocumentId(treeUri)
            val parts = trimTrailingEmpty(treeId.split(":"))
            // With volume path "/storage/emulated/0" and id "primary:Music/", relativePart becomes
            // "Music", giving "/storage/emulated/0/Music". With id "primary:", the trimmed parts
            // are just ["primary"], so relativePart is "/", it is stripped to "", and the volume
            // root is returned unchanged.
            var relativePart: String = if (parts.size >= 2) parts[1] else File.separator
            if (relativePart.endsWith(File.separator))
                relativePart = relativePart.substring(0, relativePart.length - 1)

            if (!relativePart.isEmpty()) {
                // 拼接卷内的相对路径；
                if (!relativePart.startsWith(File.separator)) {
                    rootPath += File.separator + relativePart
                } else {
                    rootPath += relativePart
                }
            }
        }
        return rootPath
    }

    /**
     * 方式1, 直接使用 块 --> 实体块；
     */
    private fun treePathFromBlock(context: Context, rootUri: Uri): String? {
        val sdkVersion = Build.VERSION.SDK_INT
        var fullPath: String? = null
        val uriAuthority = rootUri.authority
        if ("com.android.externalstorage.documents" == uriAuthority) {
            val treeId = DocumentsContract.getTreeDocumentId(rootUri)
            val parts = trimTrailingEmpty(treeId.split(":")).toTypedArray()
            val type = parts[0]
            var relativePart: String? = ""
            if (parts.size > 1) relativePart = parts[1]
            // getStorageRootPath always ends with "/", so plain concatenation works. For example,
            // id "1234-ABCD:DCIM" gives "/storage/1234-ABCD/DCIM".
            val rootPath = getStorageRootPath(type)
            fullPath = rootPath + relativePart
            // Below Android 10, a missing path is retried under each root in the colon-separated
            // SECONDARY_STORAGE variable, skipping the primary root, and the first root/relative
            // path that exists wins. If none exists, the unverified built path is returned, and
            // getTreeFullPath then rejects it.
            if (!File(fullPath).exists() && sdkVersion < Build.VERSION_CODES.Q) {
                val defaultRoot = Environment.getExternalStorageDirectory().path
                val secondaryStorage = System.getenv("SECONDARY_STORAGE")
                if (secondaryStorage != null) {
                    val rootDirArray = StringTokenizer(secondaryStorage, ":")
                    val rootDirPathNumbers = rootDirArray.countTokens()
                    for (i in 0 until rootDirPathNumbers) {
                        val root = rootDirArray.nextToken()
                        if (root != defaultRoot) {
                            val tempPath = "$root/$relativePart"
                            if (File(tempPath).exists()) {
                                fullPath = tempPath
                                break
                            }
                        }
                    }
                }
            }
        } else if ("com.pleco.chinesesystem.localstorage.documents" == uriAuthority) {
            // For this authority the part before the colon is used as the base directory itself,
            // and it is combined with the relative part through PathJoiner.join.
            val treeId = DocumentsContract.getTreeDocumentId(rootUri)
            val parts = trimTrailingEmpty(treeId.split(":"))
            var relativePart = ""
            if (parts.size > 1) relativePart = parts[1]
            fullPath = PathJoiner.join(parts[0],relativePart)
        } else {
            if ("com.android.providers.downloads.documents" == uriAuthority) {
                var uri = rootUri
                try {
                    // A Downloads tree id is read as a numeric row id and appended to the
                    // public_downloads Uri. A non-numeric id makes Long.valueOf throw, and the
                    // original Uri is queried instead.
                    val docId = DocumentsContract.getTreeDocumentId(rootUri)
                    uri = Uri.parse("content://downloads/public_downloads")
                    uri = ContentUris.withAppendedId(uri, java.lang.Long.valueOf(docId))
                } catch (ex: Exception) {
                    uri = rootUri
                }
                // A found path returns at once, and a null result falls through to the generic
                // document and Uri checks below.
                fullPath = getDataColumn(context, uri, null, null)
                if (fullPath != null) {
                    return fullPath
                }
            }
            // For a document Uri, the part after the colon (or the whole id when there is no
            // colon) is used as the _id filter when querying _data on the same Uri.
            if (DocumentsContract.isDocumentUri(context, rootUri)) {
                val docId = DocumentsContract.getDocumentId(rootUri)
                val parts = trimTrailingEmpty(docId.split(":"))
                val fileId = if (parts.size > 1) parts[1] else parts[0]
                val selection = "_id=?"
                val selectionArgs = arrayOf(fileId)
                fullPath = getDataColumn(context, rootUri, selection, selectionArgs)
                if (fullPath != null) {
                    return fullPath
                }
            }
            if ("file".equals(rootUri.scheme!!, ignoreCase = true)) {
                fullPath = rootUri.path
            } else {
                // Any non-file Uri is first queried unfiltered for _data. Only when that yields
                // nothing is the tree id itself interpreted.
                fullPath = getDataColumn(context, rootUri, null, null)
                if (fullPath == null) {
                    try {
                        val treeId = DocumentsContract.getTreeDocumentId(rootUri)
                        // A "raw:" id carries an absolute path, so
                        // "raw:/storage/emulated/0/Download" becomes
                        // "/storage/emulated/0/Download".
                        if (treeId.startsWith("raw:")) {
                            fullPath = treeId.substring("raw:".length)
                        } else {
                            // 成对出现：目录 id，对应的公共目录类型
                            val knownPaths = arrayOf(
                                    "alarms",
                                    Environment.DIRECTORY_ALARMS,
                                    "dcim",
                                    Environment.DIRECTORY_DCIM,
                                    "documents",
                                    Environment.DIRECTORY_DOCUMENTS,
                                    "downloads",
                                    Environment.DIRECTORY_DOWNLOADS,
                                    "movies",
                                    Environment.DIRECTORY_MOVIES,
                                    "music",
                                    Environment.DIRECTORY_MUSIC,
                                    "notifications",
                                    Environment.DIRECTORY_NOTIFICATIONS,
                                    "pictures",
                                    Environment.DIRECTORY_PICTURES,
                                    "podcasts",
                                    Environment.DIRECTORY_PODCASTS,
                                    "ringtones",
                                    Environment.DIRECTORY_RINGTONES
                            )
                            // The array holds id/directory pairs, so the loop steps by 2 and reads
                            // the directory at i + 1. For example, tree id "dcim" matches at i = 2
                            // and maps to the public DCIM directory. A tree id that matches no
                            // pair leaves fullPath null.
                            var i = 0
                            while (i < knownPaths.size) {
                                if (treeId == knownPaths[i]) {
                                    fullPath = Environment.getExternalStoragePublicDirectory(knownPaths[i + 1]).absolutePath
                                    break
                                }
                                i += 2
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        return fullPath
    }

    /**
     * 通过反射遍历存储卷，查找 uuid 对应的卷路径；
     */
    private fun findVolumePath(context: Context, findUuid: String?): String? {
        // StorageManager.getVolumeList and the StorageVolume accessors are reached by reflection.
        // Any lookup or invoke failure ends in null, just like finding no match.
        try {
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val volumeClass = Class.forName("android.os.storage.StorageVolume")
            val getVolumeList = storageManager.javaClass.getMethod("getVolumeList")
            val getUuid = volumeClass.getMethod("getUuid")
            val getPath = volumeClass.getMethod("getPath")
            val isPrimary = volumeClass.getMethod("isPrimary")
            val volumes = getVolumeList.invoke(storageManager)
            val count = java.lang.reflect.Array.getLength(volumes)
            for (i in 0 until count) {
                val volume = java.lang.reflect.Array.get(volumes, i)
                val uuid = getUuid.invoke(volume) as String?
                val primary = isPrimary.invoke(volume) as Boolean
                // && binds tighter than ||, so a volume matches either when it is primary and the
                // requested id is "primary", or when its non-null uuid equals the requested id.
                if (primary && "primary" == findUuid || uuid != null && uuid == findUuid)
                    return getPath.invoke(volume) as String
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * 去除尾部的空字符串
     */
    private fun trimTrailingEmpty(parts: List<String>): List<String> {
        // Tree ids ending in a colon split into a trailing empty string. "primary:" gives
        // ["primary", ""], which is trimmed to ["primary"], and an id made only of empty pieces
        // gives an empty list.
        val lastNonEmpty = parts.indexOfLast { it.isNotEmpty() }
        if (lastNonEmpty < 0) return emptyList()   // 全部为空时返回空列表
        return parts.take(lastNonEmpty + 1)
    }


    /**
     * 文件 Uri --> 转为 Path 方案；
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {

        val sdkVersion = Build.VERSION.SDK_INT

        var filePath: String? = null

        val uriAuthority = uri.authority

        ////////////// 外部存储分区  (内置卡  外置存储卡等)
        if ("com.android.externalstorage.documents" == uriAuthority) {

            // Unlike the tree path, this split is not trimmed. "primary:" therefore gives
            // relativePart "", and the result is the volume root with its trailing slash.
            val rootExternalId = getDocumentOrTreeId(context, uri)
            val parts = rootExternalId.split(":")

            val type = parts[0]
            var relativePart = ""
            if (parts.size > 1) relativePart = parts[1]

            val rootPath = getStorageRootPath(type)
            filePath = rootPath + relativePart
            // This is the same SECONDARY_STORAGE fallback as in treePathFromBlock: below Android
            // 10 it checks other roots, and otherwise it keeps the unverified built path.
            if (!File(filePath).exists() && sdkVersion < Build.VERSION_CODES.Q) {
                val defaultRoot = Environment.getExternalStorageDirectory().path
                val secondaryStorage = System.getenv("SECONDARY_STORAGE")
                if (secondaryStorage != null) {
                    val rootDirArray = StringTokenizer(secondaryStorage, ":")
                    val rootDirPathNumbers = rootDirArray.countTokens()

                    for (i in 0 until rootDirPathNumbers) {
                        val root = rootDirArray.nextToken()
                        if (root != defaultRoot) {
                            val tempPath = "$root/$relativePart"
                            if (File(tempPath).exists()) {
                                filePath = tempPath
                                break
                            }
                        }
                    }
                }
            }
        }

        ////////////// 本地存储
        else if ("com.pleco.chinesesystem.localstorage.documents" == uriAuthority) {  // Local Storage
            val rootLocalId = getDocumentOrTreeId(context, uri)
            val parts = rootLocalId.split(":")
            var relativePart = ""
            if (parts.size > 1) relativePart = parts[1]
            filePath = PathJoiner.join(parts[0],relativePart)
        }
        ////////////// file:// 直接取路径
        else if ("file".equals(uri.scheme, ignoreCase = true)) {
            filePath = uri.path
        } else {
            ///////////// Downloads
            /**
             * 优先尝试使用 downloadId 进行查询
             */
            if ("com.android.providers.downloads.documents" == uriAuthority) {
                // The three download tables are tried in order, and the first non-null _data
                // result ends the loop. A non-numeric id throws inside the try and just moves on
                // to the next table. If all three fail, the original Uri is queried directly.
                val downloadPaths = arrayOf("public_downloads", "all_downloads", "my_downloads")
                for (path in downloadPaths) {
                    try {
                        val docId = getDocumentOrTreeId(context, uri)
                        val contentUri = Uri.parse("content://downloads/$path")
                        val downloadUri = ContentUris.withAppendedId(contentUri, java.lang.Long.valueOf(docId))
                        filePath = getDataColumn(context, downloadUri, null, null)
                        if (filePath != null)
                            break
                    } catch (ignored: Exception) {
                    }
                }
                if (filePath == null)
                    filePath = getDataColumn(context, uri, null, null)
            }

            ////////////  硬盘上的块设备 -- 文件实体
            if (filePath == null && DocumentsContract.isDocumentUri(context, uri)) {
                // /document/raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2Ftest.doc
                var wholeID = DocumentsContract.getDocumentId(uri)
                //     /document/$wholeID
                val parts = wholeID.split(":")
                // Ids without a colon are skipped. The prefix before the colon picks the
                // MediaStore table, and the rest is the row _id; a "raw" id holds the path itself.
                if (parts.size >= 2) {
                    // For example, "image:42" queries the Images table for _id 42, while
                    // "raw:/sdcard/a.txt" yields "/sdcard/a.txt" without any query.
                    val type = parts[0]
                    wholeID = parts[1]
                    // A raw id sets filePath itself and yields a null Uri, so no query runs. An
                    // unknown prefix queries the Downloads table on Android 10 and later; on older
                    // versions it gets no query and is left to the final fallback.
                    val contentUri: Uri? = when (type) {
                        "raw" -> { filePath = wholeID; null }
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI  // 名称为 下载
                        } else {
                            null
                        }
                    }
                    if (contentUri != null) {
                        filePath = queryDataById(context, contentUri, wholeID)
                    }
                }
            }
        }

        // This is the last resort for any branch that produced nothing: the DATA column of the
        // Uri's own first row.
        if (filePath == null) {
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                }
            } catch (ignored: Exception) {
            } finally {
                cursor?.close()
            }
        }

        return filePath
    }

    /**
     * Queries only the _data column, with optional selection arguments, and returns the first
     * row's value. It returns null for a null cursor, an empty result, a missing column or any
     * thrown exception. The finally block closes the cursor on every path, including the early
     * return.
     */
    @JvmStatic
    fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor!!.moveToFirst()) {
                val columnIndex = cursor!!.getColumnIndexOrThrow(column)
                return cursor!!.getString(columnIndex)
            }
            return null
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }


    ///////////////////////////////////////////////////////////////////////////
    // 辅助方法
    ///////////////////////////////////////////////////////////////////////////
    private fun queryDataById(context: Context, contentUri: Uri, wholeID: String): String? {
        // Looks up a single MediaStore row by its _id within the given table and returns its DATA
        // value. It returns null when there is no row or when the query throws.
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        try {
            cursor = context.contentResolver.query(contentUri, projection, "_id=?", arrayOf(wholeID), null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor!!.getColumnIndexOrThrow(projection[0])
                return cursor!!.getString(columnIndex)
            }
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }


    /**
     * A Uri that carries a document segment yields its document id, even when it also has a tree
     * segment. A bare tree Uri yields its tree id, so both kinds give the same "volume:relative"
     * form to the callers.
     */
    @JvmStatic
    fun getDocumentOrTreeId(context: Context, uri: Uri): String {
        return if (DocumentsContract.isDocumentUri(context, uri)) {
            // /tree/primary:CHINESE_SYSTEM/document/primary%3ACHINESE_SYSTEM
            DocumentsContract.getDocumentId(uri)
        } else {
            // /tree/primary%3AChinese_System
            DocumentsContract.getTreeDocumentId(uri)
        }
    }

    /**
     * "primary" is matched ignoring case and maps to the external storage directory. Any other id
     * is taken as a volume name under /storage. The result always ends with "/", so callers append
     * the relative part directly.
     */
    @JvmStatic
    fun getStorageRootPath(type: String): String {
        var rootPath = ""
        if ("primary".equals(type, ignoreCase = true)) {
            rootPath = Environment.getExternalStorageDirectory().toString() + "/"
        } else {
            rootPath = "/storage/$type/"
        }

        return rootPath
    }

}
