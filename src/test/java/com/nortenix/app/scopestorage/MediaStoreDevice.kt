/*
 * Stand-in for the phone's media store (the device's "media" provider), which Robolectric has none
 * of: its video collection lists the files in [videos] (id = place in the list + 1), its image
 * collection none; a video's URI gives its type and opens the file for reads. Register it with
 * Robolectric.setupContentProvider(MediaStoreDevice::class.java, MediaStore.AUTHORITY).
 */
package com.nortenix.app.scopestorage

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import java.io.File

class MediaStoreDevice : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(projection).apply {
            if (uri.pathSegments[1] == "video") videos.forEachIndexed { i, file ->
                val row = mapOf(MediaColumns._ID to i + 1L, MediaColumns.DISPLAY_NAME to file.name,
                    MediaColumns.DATE_ADDED to file.lastModified() / 1000, MediaColumns.SIZE to file.length())
                addRow(projection!!.map { row[it] })
            }
        }

    override fun getType(uri: Uri) = if (uri.pathSegments[1] == "video") "video/mp4" else null

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(videos[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** The videos on the phone. */
        var videos: List<File> = emptyList()
    }
}
