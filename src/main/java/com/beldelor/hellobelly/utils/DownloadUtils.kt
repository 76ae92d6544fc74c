package com.beldelor.hellobelly.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import java.io.File
import timber.log.Timber

object DownloadUtils {

    /**
     * Creates the directory if it is missing and returns its absolute path, so callers can build
     * file paths under it directly.
     */
    private fun getTempDirectory(context: Context): String {
        var path = context.getExternalFilesDir(null)?.absolutePath
        val file = File(path + "tmp")
        if (!file.exists()) {
            file.mkdirs()
        }
        path = file.absolutePath
        return path
    }

    /**
     * Same scheme as getTempDirectory, but for the directory used by getInstagramFile.
     */
    private fun getInstagramDirectory(context: Context): String {
        var path = context.getExternalFilesDir(null)?.absolutePath
        val file = File(path + "instagram")
        if (!file.exists()) {
            file.mkdirs()
        }
        path = file.absolutePath
        return path
    }

    fun createDownloadRequest(url: String, title: String, context: Context): DownloadManager.Request {
        val uri = Uri.parse(url)
        return DownloadManager.Request(uri).apply {
            // Wi-Fi or mobile data is allowed, but roaming is not, so the download waits while
            // roaming.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setAllowedOverRoaming(false)
            setTitle(title)
            // setVisibleInDownloadsUi is called only before Android 10 (Q).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                setVisibleInDownloadsUi(false)
            }
            setDestinationUri(getDestinationUri(url, context))
        }
    }

    fun getDestinationUri(url: String, context: Context): Uri {
        val destinationPath = getTempDirectory(context)
        return Uri.fromFile(File("$destinationPath/${Uri.parse(url).lastPathSegment}"))
    }

    fun getInstagramFile(context: Context, link: String): File {
        val destinationPath = getInstagramDirectory(context)
        return File("$destinationPath/${Uri.parse(link).lastPathSegment}")
    }

    /**
     * Returns true only when the mapped destination file exists; any exception while resolving the
     * path is reported as false.
     */
    fun isDownloaded(url: String, context: Context): Boolean {
        try {
            val uri = getDestinationUri(url, context)
            uri?.let {
                val dest = it.path ?: return@let
                val file = File(dest)
                return file.exists()
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * If the query returns no row for downloadId, the status falls back to STATUS_RUNNING, so the
     * result is false rather than an error; the cursor is closed before returning.
     */
    fun isDownloadComplete(downloadManager: DownloadManager, downloadId: Long): Boolean {
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
        val status = if (cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        } else {
            DownloadManager.STATUS_RUNNING
        }
        cursor.close()
        Timber.d("#baby status: $status")
        return status == DownloadManager.STATUS_SUCCESSFUL
    }

}
