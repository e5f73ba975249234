/*
 * create() gives the paging library a new positional source, and that source answers each load
 * with plain content resolver queries. count() asks only for ids to learn the total. read() runs
 * the full sorted query again and walks the cursor from the wanted row. loadInitial needs the
 * total before it reads, so the paging helpers can fit the first window into it. loadRange reads
 * later windows without counting again.
 */
package com.nortenix.app.scopestorage.datasource

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import com.nortenix.app.scopestorage.model.ScopeMedia
import java.util.Date

/**
 * Pages the device's media store for the picker, newest first: mediaType 0 reads the images, 1 the
 * videos. Each data source reads one snapshot; the fragments invalidate it when the store changes.
 */
class MediaDataSourceFactory(
    private val contentResolver: ContentResolver,
    private val mediaType: Int
) : DataSource.Factory<Int, ScopeMedia>() {

    override fun create(): DataSource<Int, ScopeMedia> = MediaDataSource()

    /**
     * This is a getter, so the URI is built on each access. Any mediaType other than 0, for
     * example 2, reads the videos.
     */
    private val collection: Uri
        get() = if (mediaType == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

    private inner class MediaDataSource : PositionalDataSource<ScopeMedia>() {

        private val projection = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE
        )

        /**
         * A null cursor counts as 0 rows, and use closes the cursor after counting.
         */
        private fun count(): Int =
            contentResolver.query(collection, arrayOf(MediaStore.MediaColumns._ID), null, null, null)
                ?.use { it.count } ?: 0

        private fun read(start: Int, size: Int): List<ScopeMedia> {
            val items = ArrayList<ScopeMedia>()
            val uri = collection
            contentResolver.query(uri, projection, null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC")?.use { cursor ->
                if (!cursor.moveToPosition(start)) return items
                // The loop stops at size items or at the last row: start 40, size 20 and 50 rows
                // give the 10 items at rows 40 to 49. A start past the end gives an empty list.
                do {
                    // Columns are read by index in the projection's order. DATE_ADDED holds
                    // seconds, so it is multiplied by 1000 for Date.
                    val id = cursor.getLong(0)
                    items.add(
                        ScopeMedia(
                            id, cursor.getString(1), Date(cursor.getLong(2) * 1000),
                            ContentUris.withAppendedId(uri, id), cursor.getLong(3), mediaType
                        )
                    )
                } while (items.size < size && cursor.moveToNext())
            }
            return items
        }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ScopeMedia>) {
            val total = count()
            val start = computeInitialLoadPosition(params, total)
            val size = computeInitialLoadSize(params, start, total)
            // With size 20, start 0 and total 50, reading only 15 rows fails both checks below, so
            // no total is passed.
            val items = read(start, size)
            // The store can change between the count and the read: then only what was read is given.
            if (items.size == size || start + items.size == total) callback.onResult(items, start, total)
            else callback.onResult(items, start)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ScopeMedia>) {
            callback.onResult(read(params.startPosition, params.loadSize))
        }
    }
}
