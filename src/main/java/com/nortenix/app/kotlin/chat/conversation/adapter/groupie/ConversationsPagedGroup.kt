/*
 * Exposes a paged list of conversation items as one Groupie group, with an AsyncPagedListDiffer
 * doing the diffing off the main thread. The diff results reach the single parent observer through
 * listUpdateCallback, each reported with this group as its source. Each item fetched through
 * getItem registers this group as its observer, so changes inside an item come back through
 * onItemChanged and are forwarded with the item's current position. A placeholder must be set
 * before unloaded positions are bound, and a parent observer must be registered before items
 * report changes, since both are dereferenced with !!.
 */
package com.nortenix.app.kotlin.chat.conversation.adapter.groupie

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class ConversationsPagedGroup : Group, GroupDataObserver {

    /**
     * Returned by getItem for positions whose item has not loaded yet; the same instance is shared
     * by all such positions.
     */
    private var placeHolder: ConversationItem? = null

    /**
     * Holds the last submitted list right away, while the differ's currentList may still show the
     * previous one until diffing finishes.
     */
    var pagedList: PagedList<ConversationItem>? = null

    /**
     * Only one observer is kept: registering replaces it, and unregistering clears it whatever the
     * argument.
     */
    private var parentObserver: GroupDataObserver? = null

    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(
                this@ConversationsPagedGroup,
                position,
                count
            )
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@ConversationsPagedGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@ConversationsPagedGroup, fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // A single-row change keeps its payload for partial rebinding; wider ranges are
            // forwarded without a payload.
            if (count == 1) {
                parentObserver?.onItemChanged(
                    this@ConversationsPagedGroup,
                    position,
                    payload
                )
            } else {
                parentObserver?.onItemRangeChanged(
                    this@ConversationsPagedGroup,
                    position,
                    count
                )
            }
        }
    }

    private val differ: AsyncPagedListDiffer<ConversationItem> = AsyncPagedListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder<ConversationItem>(object : DiffUtil.ItemCallback<ConversationItem>(){
            // Rows match by entityID and type together, so equal ids of different thread types are
            // separate rows.
            override fun areItemsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
                return oldItem.conversation.entityID == newItem.conversation.entityID &&
                        oldItem.conversation.type == newItem.conversation.type
            }

            // The fields compared are the ones a row displays. If the old item's isConsentNeeded
            // is not false, the pair always counts as changed, so such rows are rebound on every
            // diff.
            override fun areContentsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
                return oldItem.conversation.lastMessageTime == newItem.conversation.lastMessageTime &&
                        oldItem.conversation.lastMessage?.status?.ordinal == newItem.conversation.lastMessage?.status?.ordinal &&
                        oldItem.conversation.unreadCount == newItem.conversation.unreadCount &&
                        oldItem.conversation.lastMessageType == newItem.conversation.lastMessageType &&
                        oldItem.conversation.lastMessage?.entityId == newItem.conversation.lastMessage?.entityId &&
                        oldItem.conversation.isMember == newItem.conversation.isMember &&
                        oldItem.conversation.lastMessage?.dbMessage?.status == newItem.conversation.lastMessage?.dbMessage?.status &&
                        oldItem.conversation.users?.size == newItem.conversation.users?.size &&
                        oldItem.conversation.imageUrl == newItem.conversation.imageUrl &&
                        oldItem.conversation.title == newItem.conversation.title &&
                        oldItem.conversation.isMuted == newItem.conversation.isMuted &&
                        oldItem.isConsentNeeded == false
            }

            // This conversation becomes the payload that onChanged forwards when exactly one row
            // changed.
            override fun getChangePayload(oldItem: ConversationItem, newItem: ConversationItem): Any {
                return newItem.conversation
            }
        }).build())


    override fun onItemInserted(group: Group, position: Int) {
        TODO()
    }

    /**
     * A whole-group change is passed up unchanged.
     */
    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The reporting item is looked up in the current list; if it is absent, or no list exists
        // yet, the notification is dropped.
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0)
            parentObserver!!.onItemChanged(this, itemPosition)
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0)
            parentObserver!!.onItemChanged(this, itemPosition, payload)

    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRemoved(group: Group, position: Int) {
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

    private fun getItemPosition(group: Group): Int {
        // Returns -1 when nothing has been submitted yet.
        differ.currentList?.let {
            return it.indexOf(group)
        } ?: kotlin.run {
            return -1
        }
    }


    fun setPlaceHolder(placeHolder: ConversationItem) {
        this.placeHolder = placeHolder
    }

    fun submitList(newPagedList: PagedList<ConversationItem>) {
        this.pagedList = newPagedList
        // The differ diffs in the background and then reports the row changes through
        // listUpdateCallback.
        differ.submitList(newPagedList)
    }


    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getItem(position: Int): Item<*> {
        // AsyncPagedListDiffer.getItem also tells the paged list which position was accessed,
        // which drives loading of nearby pages.
        differ.getItem(position)?.let {
            return it.also { item ->
                item.registerGroupDataObserver(this)
            }
        }
        return placeHolder!!
    }

    /**
     * Uses the differ's current list, so right after submitList it can still give positions from
     * the previous list.
     */
    override fun getPosition(item: Item<*>): Int {
        differ.currentList?.let {
            return it.indexOf(item)
        } ?: kotlin.run {
            return -1
        }
    }
}
