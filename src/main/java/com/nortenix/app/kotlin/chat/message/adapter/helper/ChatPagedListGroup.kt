/*
 * Lets a Groupie adapter show a paged list of chat message items as one group. submitList passes
 * the list to an AsyncPagedListDiffer, which diffs it in the background. The differ reports
 * inserts, removals, moves and changes through listUpdateCallback to the single parent observer,
 * with this group as the source. getItem reads from the differ and returns placeHolder for
 * positions that are not loaded yet. It also subscribes this group to each item it returns, so
 * that item's change events come back here and are re-sent with the item's index. Register the
 * parent observer before submitting a list.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import co.weldania.core.types.MessageType

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

import timber.log.Timber

class ChatPagedListGroup : Group, GroupDataObserver {
    /**
     * Tag used for the verbose chip-in comparison log in the diff callback.
     */
    val TAG = ChatPagedListGroup::class.java.simpleName
    /**
     * Holds the last argument given to submitList. Positions are always read from the differ's
     * currentList, not from this field.
     */
    var pagedList: PagedList<BaseItem>? = null
    /**
     * Set by registerGroupDataObserver and cleared by unregisterGroupDataObserver. Every
     * forwarding path dereferences it with !!, so any event that arrives while it is null throws a
     * NullPointerException.
     */
    private var parentObserver: GroupDataObserver? = null
    /**
     * Returned by getItem for positions the PagedList has not loaded yet. If such a position is
     * bound before setPlaceHolder is called, the !! in getItem throws.
     */
    private var placeHolder: BaseItem? = null

    /**
     * Finds a child's index in the differ's current list by equality. Returns -1 when no list has
     * been submitted or the child is not in the list.
     */
    private fun getItemPosition(group: Group): Int {
        val currentList = differ.currentList
        return if (currentList == null) -1 else currentList.indexOf(group)
    }

    /**
     * The differ returns null for placeholder positions that have not loaded yet. Reading a
     * position through the differ also lets the paging library load pages near it. A loaded item
     * gets this group as its observer, so its later change events arrive at the onItemChanged
     * methods below.
     */
    override fun getItem(position: Int): Item<*> {
        val item = differ.getItem(position)
        item?.let {
            it.registerGroupDataObserver(this)
            return it
        }
        return placeHolder!!
    }

    /**
     * Includes positions that are still placeholders, because the count comes from the differ's
     * current PagedList.
     */
    override fun getItemCount(): Int = differ.itemCount

    /**
     * Same lookup as getItemPosition, but for an Item. Returns -1 when there is no list or the
     * item is not in it.
     */
    override fun getPosition(item: Item<*>): Int {
        val currentList = differ.currentList
        return if (currentList == null) -1 else currentList.indexOf(item)
    }

    /**
     * A whole-group change reported by any child is raised to the parent as a change of this
     * entire group.
     */
    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    /**
     * The position the child reports is ignored and replaced by the child's index in the current
     * list. For example, an item at index 7 is reported to the parent as position 7 of this group.
     * If the item is no longer in the list, the event is dropped.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition)
        }
    }

    /**
     * Same remapping as the method above, but the payload is passed on unchanged.
     */
    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition, payload)
        }
    }

    /**
     * Children cannot insert, move or remove entries. This group's structure changes only when a
     * list is submitted and the differ reports the result, so these callbacks throw.
     */
    override fun onItemInserted(group: Group, position: Int) {
        throw UnsupportedOperationException()
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw UnsupportedOperationException()
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException()
    }

    override fun onItemRemoved(group: Group, position: Int) {
        throw UnsupportedOperationException()
    }

    /**
     * Holds one parent at a time; a second registration replaces the first.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    fun setPlaceHolder(placeHolder: BaseItem) {
        this.placeHolder = placeHolder
    }


    /**
     * Records the list, then hands it to the differ. The differ computes the diff asynchronously
     * and reports it through listUpdateCallback. Submitting null clears the list and reports all
     * items as removed.
     */
    fun submitList(pagedList: PagedList<BaseItem>?) {
        this.pagedList = pagedList
        differ.submitList(pagedList)
    }

    /**
     * Clears the parent whichever observer is passed in.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    /**
     * Positions from the differ are local to this group. Each one is forwarded as a range event on
     * this group, so the parent must translate it by the group's own offset.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = parentObserver!!.onItemRangeInserted(this@ChatPagedListGroup, position, count)
        override fun onRemoved(position: Int, count: Int) = parentObserver!!.onItemRangeRemoved(this@ChatPagedListGroup, position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = parentObserver!!.onItemMoved(this@ChatPagedListGroup, fromPosition, toPosition)
        override fun onChanged(position: Int, count: Int, payload: Any?) = parentObserver!!.onItemRangeChanged(this@ChatPagedListGroup, position, count)
    }

    /**
     * listUpdateCallback must stay declared above this property, because the constructor reads it
     * and Kotlin runs property initializers in declaration order. Diffing runs on the config's
     * background executor.
     */
    private val differ: AsyncPagedListDiffer<BaseItem> = AsyncPagedListDiffer(listUpdateCallback,
            AsyncDifferConfig.Builder<BaseItem>(object : DiffUtil.ItemCallback<BaseItem>() {
                // Items are the same only if both the id and the message type match. A message
                // whose type changes under the same id is reported as a removal plus an insert,
                // not as a change.
                override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
                    return oldItem.message.id == newItem.message.id &&
                            oldItem.message.messageType.ordinal == newItem.message.messageType.ordinal
                }

                // Calls the private two-argument equals below, not Any.equals.
                override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
                    return this.equals(oldItem.message, newItem.message)
                }

                // The differ asks for this only for pairs that areItemsTheSame accepted and
                // areContentsTheSame rejected.
                override fun getChangePayload(oldItem: BaseItem, newItem: BaseItem): Any {
                    return newItem.message
                }

                // Base fields are compared first. Media types also require both items to have a
                // local path or a URL, plus an equal localPath, URL and download flag. Items with
                // the same localPath and different URLs compare as different.
                private fun equals(obj1: UIBaseMessage, obj2: UIBaseMessage): Boolean {

                    // This is the comparison for every type; the branches below can only narrow
                    // it. For example, a change of status or unreadMessageCount alone makes it
                    // false, and the row is reported as changed.
                    var contentEquals = (obj1.id == obj2.id) &&
                            (obj1.showBottomBubble == obj2.showBottomBubble) &&
                            (obj1.showMiddleBubble == obj2.showMiddleBubble) &&
                            (obj1.showTopBubble == obj2.showTopBubble) &&
                            (obj1.status == obj2.status) &&
                            (obj1.highlightedText == obj2.highlightedText) &&
                            (obj1.unreadMessageCount == obj2.unreadMessageCount) &&
                            (obj1.messageType.ordinal == obj2.messageType.ordinal)

                    // The cast assumes every Image-typed message is a UIPictureMessage; any other
                    // class throws ClassCastException. If both items have a blank localPath and a
                    // blank imageUrl, the pair is never equal, so it is reported as changed on
                    // every diff.
                    if (obj1.messageType == MessageType.Image && obj2.messageType == MessageType.Image) {
                        val pictureMessage1 = obj1 as UIPictureMessage
                        val pictureMessage2 = obj2 as UIPictureMessage

                        // the photo source can come from a URL or a local path - which are same for both, then its unique photo is same
                        return if (contentEquals) {
                            // one should have some content
                            val validPhotoPath1 = pictureMessage1.localPath.isNullOrBlank().not() || pictureMessage1.imageUrl.isNullOrBlank().not()
                            val validPhotoPath2 = pictureMessage2.localPath.isNullOrBlank().not() || pictureMessage2.imageUrl.isNullOrBlank().not()
                            (validPhotoPath1 && validPhotoPath2) &&
                                    ((pictureMessage1.localPath == pictureMessage2.localPath) &&
                                            (pictureMessage1.imageUrl == pictureMessage2.imageUrl) &&
                                            (pictureMessage1.messageDownloadInProgress == pictureMessage2.messageDownloadInProgress))
                        } else false
                    } else if (obj1.messageType == MessageType.Video && obj2.messageType == MessageType.Video) {
                        // Same rules as the image branch, using videoUrl. The cast assumes
                        // Video-typed messages are UIVideoMessage.
                        val video1 = obj1 as UIVideoMessage
                        val video2 = obj2 as UIVideoMessage

                        return if (contentEquals) {
                            // one should have some content
                            val validPhotoPath1 = video1.localPath.isNullOrBlank().not() || video1.videoUrl.isNullOrBlank().not()
                            val validPhotoPath2 = video2.localPath.isNullOrBlank().not() || video2.videoUrl.isNullOrBlank().not()
                            (validPhotoPath1 && validPhotoPath2) &&
                                    ((video1.localPath == video2.localPath) &&
                                            (video1.videoUrl == video2.videoUrl) &&
                                            (video1.messageDownloadInProgress == video2.messageDownloadInProgress))
                        } else false
                    } else if (obj1.messageType == MessageType.File && obj2.messageType == MessageType.File) {
                        // Same rules as the image branch, using fileUrl. The cast assumes
                        // File-typed messages are UIFileMessage.
                        val file1 = obj1 as UIFileMessage
                        val file2 = obj2 as UIFileMessage

                        return if (contentEquals) {
                            // one should have some content
                            val validPhotoPath1 = file1.localPath.isNullOrBlank().not() ||
                                    file1.fileUrl.isNullOrBlank().not()
                            val validPhotoPath2 = file2.localPath.isNullOrBlank().not() ||
                                    file2.fileUrl.isNullOrBlank().not()
                            (validPhotoPath1 && validPhotoPath2) &&
                                    ((file1.localPath == file2.localPath) &&
                                            (file1.fileUrl == file2.fileUrl) &&
                                            (file1.messageDownloadInProgress == file2.messageDownloadInProgress))
                        } else false
                    } else if (obj1.messageType == MessageType.Audio && obj2.messageType == MessageType.Audio) {
                        // Same rules as the image branch, using audioUrl. The cast assumes
                        // Audio-typed messages are UIAudioMessage.
                        val audio1 = obj1 as UIAudioMessage
                        val audio2 = obj2 as UIAudioMessage

                        return if (contentEquals) {
                            // one should have some content
                            val validPhotoPath1 = audio1.localPath.isNullOrBlank().not() ||
                                    audio1.audioUrl.isNullOrBlank().not()
                            val validPhotoPath2 = audio2.localPath.isNullOrBlank().not() ||
                                    audio2.audioUrl.isNullOrBlank().not()
                            (validPhotoPath1 && validPhotoPath2) &&
                                    ((audio1.localPath == audio2.localPath) &&
                                            (audio1.audioUrl == audio2.audioUrl) &&
                                            (audio1.messageDownloadInProgress == audio2.messageDownloadInProgress))
                        } else false
                    } else if (obj1.messageType == MessageType.Custom && obj2.messageType == MessageType.Custom) {

                        // The custom kind is read from obj1's stored message only. A null value
                        // skips the block and falls through to the base comparison at the end.
                        var customMessageType = obj1.dbMessage.valueForKey("nortenixMessageType")
                        customMessageType?.let {

                            // The !! throws if either item's billSplitIsDeleted is null. No path
                            // check applies here. Only the deleted flag, state and refresh flag
                            // are added to the base fields.
                            if (it == "type_bill_split") {
                                val billSplit1 = obj1 as UIBillSplitMessage
                                val billSplit2 = obj2 as UIBillSplitMessage

                                return contentEquals &&
                                        (billSplit1.billSplitIsDeleted!! == billSplit2.billSplitIsDeleted!!) &&
                                        (billSplit1.billSplitState == billSplit2.billSplitState) &&
                                        (billSplit1.shouldRefresh == billSplit2.shouldRefresh)


                            } else if (it == "type_gift_envelope") {
                                // Gift envelopes add only their state to the base fields.
                                val giftMessage1 = obj1 as UIGiftMessage
                                val giftMessage2 = obj2 as UIGiftMessage

                                return contentEquals &&
                                        (giftMessage1.giftMessageState == giftMessage2.giftMessageState)

                            } else if (it == "type_chip_in") {
                                // Logs both ids and refresh flags at verbose level each time a
                                // chip-in pair is compared.
                                val chipInMessage1 = obj1 as UIChipInMessage
                                val chipInMessage2 = obj2 as UIChipInMessage

                                Timber.tag(TAG).v("message1 chipInId: ${chipInMessage1.chipInId}  " +
                                        "message2 chipInId: ${chipInMessage2.chipInId}, " +
                                        "message1 shouldRefresh: ${chipInMessage1.shouldRefresh}, " +
                                        "message2 shouldRefresh: ${chipInMessage2.shouldRefresh}");

                                return contentEquals &&
                                        (chipInMessage1.chipInId == chipInMessage2.chipInId) &&
                                        (chipInMessage1.shouldRefresh == chipInMessage2.shouldRefresh)
                            }
                        }
                    } else {
                        // Covers non-media types and pairs whose types differ. For pairs whose
                        // types differ, the ordinal check has already made contentEquals false.
                        return contentEquals
                    }
                    // Reached for Custom pairs whose custom kind is null or matches none of the
                    // three known kinds.
                    return contentEquals
                }

            }).build())
}
