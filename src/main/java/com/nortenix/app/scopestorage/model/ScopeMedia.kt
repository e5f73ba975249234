/*
 * Holds one media entry (id, name, date added, content URI, size and type) and supplies the
 * callback that paging adapters use to diff lists of these entries. Equality covers all six
 * fields, so two entries are equal only when every field matches.
 */
package com.nortenix.app.scopestorage.model

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import java.util.Date

class ScopeMedia(
        val id: Long,
        val displayName: String?,
        val dateAdded: Date?,
        val contentUri: Uri,
        val fileSize: Long,
        val mediaType: Int
) {

    override fun toString(): String {
        return ( "id=${id}\n" +
                 "displayName=${displayName}\n" +
                 "fileSize=${fileSize}\n" +
                 "contentUri=${contentUri}\n" +
                 "mediaType=${mediaType}" )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeMedia) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (dateAdded != other.dateAdded) return false
        if (contentUri != other.contentUri) return false
        if (fileSize != other.fileSize) return false
        if (mediaType != other.mediaType) return false
        return true
    }

    /**
     * Combines the same six fields as equals, multiplying by 31 at each step, so equal entries
     * always hash alike; a null name or date adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (dateAdded?.hashCode() ?: 0)
        result = 31 * result + contentUri.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + mediaType
        return result
    }

    companion object {
        @JvmField
        val DiffCallback: DiffUtil.ItemCallback<ScopeMedia> = object : DiffUtil.ItemCallback<ScopeMedia>() {
            // Two entries are the same row when both id and content URI match. For example, the
            // same id and URI with a new fileSize count as the same item with changed contents, so
            // the row is updated in place rather than replaced.
            override fun areItemsTheSame( oldItem: ScopeMedia, newItem: ScopeMedia ): Boolean
            {
                return oldItem.id == newItem.id &&
                        oldItem.contentUri == newItem.contentUri
            }
            override fun areContentsTheSame( oldItem: ScopeMedia, newItem: ScopeMedia ): Boolean
            { return oldItem == newItem }
        }
    }
}
