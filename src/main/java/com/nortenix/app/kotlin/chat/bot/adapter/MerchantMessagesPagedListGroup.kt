/*
 * Presents a PagedList of bot message items as one Groupie Group, so paged messages can sit inside
 * a Groupie adapter. submitList hands each new list to an AsyncPagedListDiffer, which diffs it by
 * message entityId. The differ reports the changes through listUpdateCallback to the single parent
 * observer. getItem registers each item it returns with this group, so an item's own change
 * notices come back through onItemChanged and are re-sent under the item's index in the current
 * list. A parent observer must be registered before any list is submitted or any item changes,
 * because every forward dereferences it.
 */
package com.nortenix.app.kotlin.chat.bot.adapter

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.UIBotBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class MerchantMessagesPagedListGroup : Group, GroupDataObserver {
    private var parentObserver: GroupDataObserver? = null
    private var placeHolder: BaseItem? = null
    var pagedList: PagedList<BotBaseItem>? = null
    val TAG = MerchantMessagesPagedListGroup::class.java.simpleName
    /**
     * Relays the differ's range changes to the parent with this group as the source. The payload
     * given to onChanged is dropped here.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@MerchantMessagesPagedListGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@MerchantMessagesPagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@MerchantMessagesPagedListGroup, fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@MerchantMessagesPagedListGroup, position, count)
        }
    }
    /**
     * Two items are the same message when their entityIds match. Equal messages mean nothing needs
     * redrawing.
     */
    private val differ: AsyncPagedListDiffer<BotBaseItem> =
        AsyncPagedListDiffer(
            listUpdateCallback,
            AsyncDifferConfig.Builder<BotBaseItem>(
                object : DiffUtil.ItemCallback<BotBaseItem>() {
                    // Contents count as equal only when the messages themselves are equal, so an
                    // edit that keeps the same id is redrawn.
                    override fun areContentsTheSame(oldItem: BotBaseItem, newItem: BotBaseItem): Boolean {
                        return equals(oldItem.message, newItem.message)
                    }

                    override fun areItemsTheSame(oldItem: BotBaseItem, newItem: BotBaseItem): Boolean {
                        return oldItem.message.entityId == newItem.message.entityId
                    }

                    fun equals(botMessage1: UIBotBaseMessage, botMessage2: UIBotBaseMessage): Boolean {
                        return botMessage1 == botMessage2
                    }

                    // The new message becomes the change payload. It reaches
                    // listUpdateCallback.onChanged, which does not pass it on.
                    override fun getChangePayload(oldItem: BotBaseItem, newItem: BotBaseItem): Any? =
                        newItem.message
                }
            ).build()
        )

    /**
     * Looks up the group in the differ's current list. It returns -1 when no list has been
     * submitted or the group is not in it.
     */
    private fun getItemPosition(group: Group?): Int {
        val currentList = differ.currentList
            ?: return -1
        return currentList.indexOf(group)
    } // Begin implementing Group to be able to mask as paging implementation.

    /**
     * Registering on every call lets item-level notices reach this group. It runs only when the
     * differ holds a loaded item at that position.
     */
    override fun getItem(position: Int): Item<*> {
        val item: BotBaseItem? = differ.getItem(position)
        item?.let {
            it.registerGroupDataObserver(this)
            return it
        }
        return placeHolder!!
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        val currentList = differ.currentList
            ?: return -1
        return currentList.indexOf(item)
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    /**
     * The child's own position argument is ignored. The index comes from the current list, and
     * unknown children (-1) are dropped.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition, payload)
        }
    }

    override fun onItemInserted(group: Group, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRemoved(group: Group, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Only one parent is kept, so a later registration replaces an earlier one.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    /**
     * The differ diffs the new list against the old one off the main thread, then reports the
     * result through listUpdateCallback.
     */
    fun submitList(newPagedList: PagedList<BotBaseItem>?) {
        this.pagedList = newPagedList
        differ.submitList(newPagedList)
    }

    /**
     * Clears the parent whichever observer is passed.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }
}
