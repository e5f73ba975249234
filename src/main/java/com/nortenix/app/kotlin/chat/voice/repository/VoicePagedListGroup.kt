package com.nortenix.app.kotlin.chat.voice.repository

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import co.weldania.core.types.MessageType

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceBaseItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

import timber.log.Timber

/**
 * Groupie group that shows a paged list through an AsyncPagedListDiffer; positions sent to the
 * parent observer are relative to this group.
 */
class VoicePagedListGroup : Group, GroupDataObserver {

    val TAG = VoicePagedListGroup::class.java.simpleName

    private var parentObserver: GroupDataObserver? = null

    // The callback for the differ's list updates
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            // Forwards the differ's results so the parent adapter only redraws the ranges that
            // actually changed.
            parentObserver?.onItemRangeInserted(this@VoicePagedListGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@VoicePagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@VoicePagedListGroup, fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@VoicePagedListGroup, position, count)
        }
    }

    // The differ comparing paged lists with the DiffUtil callback
    private val differ: AsyncPagedListDiffer<VoiceBaseItem> = AsyncPagedListDiffer(
            listUpdateCallback,
            AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<VoiceBaseItem>() {

                // Same id and status; PTT messages also need a playable source and
                // the same local path and download state
                fun equals(obj1: UIBaseMessage, obj2: UIBaseMessage): Boolean {
                    Timber.tag(TAG).v(
                        "obj1 Status: " + (obj1 as UIAudioMessage).isPlaying +
                                ", obj2 Status: " + (obj2 as UIAudioMessage).isPlaying
                    )
                    // Every message type must match on id and status; PTT messages get further
                    // checks below.
                    val sameIdAndStatus = obj1.id == obj2.id && obj1.status == obj2.status
                    if (obj1.messageType == MessageType.PTT) {
                        if (!sameIdAndStatus) {
                            return false
                        }
                        val message = obj1
                        // A PTT message with neither a local path nor an audio URL never counts as
                        // unchanged, so it is rebound on every diff until a source appears.
                        if (message.localPath.isNullOrBlank() && message.audioUrl.isNullOrBlank()) {
                            return false
                        }
                        val message1 = obj2
                        if (message1.localPath.isNullOrBlank() && message1.audioUrl.isNullOrBlank()) {
                            return false
                        }
                        // Only localPath is compared, not audioUrl, so a finished download (new
                        // local path or a cleared progress flag) triggers a rebind.
                        return message.localPath == message1.localPath &&
                                message.messageDownloadInProgress == message1.messageDownloadInProgress
                    }
                    return sameIdAndStatus
                }

                // Concrete implementation of the ItemCallback class
                // Checks whether the objects refer to the same object
                override fun areItemsTheSame(
                    oldItem: VoiceBaseItem,
                    newItem: VoiceBaseItem
                ): Boolean {

                    // Identity is the message id alone, so a status change shows up as a content
                    // change and not as a remove plus an insert.
                    return oldItem.audioMsg.id == newItem.audioMsg.id

                }

                // Here you test whether all parts of the object are the same
                override fun areContentsTheSame(
                    oldItem: VoiceBaseItem,
                    newItem: VoiceBaseItem
                ): Boolean {
                    return equals(oldItem.audioMsg, newItem.audioMsg)
                }

                // Test the difference between two objects
                override fun getChangePayload(oldItem: VoiceBaseItem, newItem: VoiceBaseItem): Any? {
                    // The new message is sent as the payload so the bound view can update from it
                    // without a full rebind.
                    return newItem.audioMsg
                }
            }
            ).build()
    )

    // The PagedList of a VoiceBaseItem.
    var pagedList: PagedList<VoiceBaseItem>? = null
    private var placeHolder: VoiceBaseItem? = null

    fun setPlaceHolder(placeHolder: VoiceBaseItem) {
        this.placeHolder = placeHolder
    }

    /**
     * The differ diffs against the previous list off the main thread and reports through
     * listUpdateCallback; getItem and getItemCount follow the differ, not pagedList.
     */
    fun submitList(newPagedList: PagedList<VoiceBaseItem>?) {
        this.pagedList = newPagedList
        differ.submitList(newPagedList)
    }

    // The methods to be overriden

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getItem(position: Int): Item<*> {
        val item = differ.getItem(position)

        return if (item != null) {

            // Registering here makes item-level change events come back through onItemChanged,
            // which maps them to this group's positions.
            item.registerGroupDataObserver(this)
            item

        } else {
            // The differ returns null for placeholder positions that are not loaded yet, so
            // setPlaceHolder must have been called before then.
            placeHolder!!
        }
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Only one parent is kept; a later registration replaces the earlier one.
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    // The callback for the Group. If an item is changed at position the position is
    // passed on to the parent observer
    override fun onItemChanged(group: Group, position: Int) {
        // indexOf gives -1 when the item is no longer in the current list, and nothing is
        // forwarded then.
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver?.onItemChanged(this, itemPosition)
        }
    }

    // The callback for the Group. If an item is changed at position and has a
    // payload, the position is passed on to the parent observer
    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver?.onItemChanged(this, itemPosition, payload)
        }
    }

    // The other callbacks of the Group. Apart from onChanged they are
    // not implemented

    override fun onChanged(group: Group) {
        parentObserver?.onChanged(this)
    }

    override fun onItemInserted(group: Group, position: Int) {
        TODO()
    }

    override fun onItemRemoved(group: Group, position: Int) {
        TODO()
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO()
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 before any list has been submitted.
        return differ.currentList?.indexOf(item) ?: -1
    }

    // Helper methods

    private fun getItemPosition(group: Group): Int {
        return differ.currentList?.indexOf(group) ?: -1
    }
}
