/*
 * Provides a Groupie group whose items come from an AsyncListDiffer, so each new list is diffed
 * against the shown one and only the changed positions are reported upward. Change notices flow
 * two ways. Diff results go through listUpdateCallback to the one parent observer. Items fetched
 * through getItem register this group as their observer, and their change notices are forwarded
 * with the item's index in this group. setPlaceHolder must be called before a null entry is read,
 * and a parent must be registered before any item reports a change.
 */
package com.nortenix.app.kotlin.chat.voice.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.chat.voice.groupie.BaseVoiceItem
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceEmptyRecents
import com.nortenix.app.kotlin.chat.voice.model.UIVoice
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class VoicePinnedGroup : Group, GroupDataObserver {
    /**
     * Only one parent is held, and registering again replaces it.
     */
    private var parentObserver: GroupDataObserver? = null
    private var placeHolder: VoiceEmptyRecents? = null


    constructor()

    /**
     * Holds the latest submitted list at once, while the differ's current list, which every lookup
     * uses, can lag until the diff finishes.
     */
    var pagedList: List<BaseVoiceItem>? = null


    fun setPlaceHolder(placeHolder: VoiceEmptyRecents) {
        this.placeHolder = placeHolder
    }

    fun submitList(newPagedList: List<BaseVoiceItem>) {
        pagedList = newPagedList
        differ.submitList(newPagedList)
    }

    override fun getPosition(item: Item<*>): Int {
        // Matches by equals on the current list and returns -1 for an item not in it.
        return differ.currentList.indexOf(item)
    }

    // A null entry in the current list is shown as the placeholder item
    override fun getItem(position: Int): Item<*> {
        return if (null != differ.currentList.get(position)) {
            val item = differ.currentList.get(position)
            // An item is registered each time it is fetched, so its change notices reach
            // onItemChanged below.
            item.registerGroupDataObserver(this)
            item
        } else placeHolder!!
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemInserted(group: Group, position: Int) {
        throw UnsupportedOperationException("not implemented")
    }

    override fun onItemChanged(group: Group, position: Int) {
        // An item no longer in the current list gives -1, and its notice is dropped.
        val groupPosition = getItemPosition(group)
        if (groupPosition >= 0) {
            parentObserver!!.onItemChanged(this, groupPosition)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val groupPosition = getItemPosition(group)
        if (groupPosition >= 0) {
            parentObserver!!.onItemChanged(this, groupPosition, payload)
        }
    }

    override fun onItemRemoved(group: Group, position: Int) {
        throw UnsupportedOperationException("not implemented")
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException("not implemented")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException("not implemented")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException("not implemented")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw UnsupportedOperationException("not implemented")
    }

    private fun getItemPosition(group: Group): Int {
        return differ.currentList.indexOf(group)
    }

    /**
     * Notices from the differ are dropped while no parent is registered.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            if (parentObserver != null) {
                parentObserver!!.onItemRangeInserted(this@VoicePinnedGroup, position, count)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            if (parentObserver != null) {
                parentObserver!!.onItemRangeRemoved(this@VoicePinnedGroup, position, count)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            if (parentObserver != null) {
                parentObserver!!.onItemMoved(this@VoicePinnedGroup, fromPosition, toPosition)
            }
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {

            // A single changed row keeps the payload from getChangePayload. For example, a change
            // at position 3 reaches the parent as onItemChanged(this, 3, newMessage), while a
            // range of changes drops the payload.
            if (count == 1) {
                if (parentObserver != null) {
                    parentObserver!!.onItemChanged(this@VoicePinnedGroup, position, payload)
                }
            } else {
                if (parentObserver != null) {
                    parentObserver!!.onItemRangeChanged(this@VoicePinnedGroup, position, count)
                }
            }

        }
    }
    /**
     * Declared after listUpdateCallback because property initializers run in order; if it were
     * placed above, the callback would still be null when the differ is built.
     */
    private val differ =
        AsyncListDiffer(listUpdateCallback, AsyncDifferConfig.Builder(object :
            DiffUtil.ItemCallback<BaseVoiceItem>() {


            fun equals(oldCard: UIVoice?, newCard: UIVoice?): Boolean {
                if (oldCard?.uiUser != null && newCard?.uiUser != null) {
                    return oldCard.uiUser!!.id == newCard.uiUser!!.id
                } else if (oldCard?.uiConversation != null && newCard?.uiConversation != null) {
                    return oldCard.uiConversation!!.entityID == newCard.uiConversation!!.entityID
                } else if (oldCard != null || newCard != null) {
                    return false
                }
                return true
            }

            override fun areItemsTheSame(
                oldItem: BaseVoiceItem,
                newItem: BaseVoiceItem
            ): Boolean {
                // Example: an old item with only a user and a new item with only a conversation
                // fails both id branches, then hits the third branch and counts as different. Two
                // items that both lack a message count as the same.
                return if (oldItem.uiVoiceMsg?.uiUser != null && newItem.uiVoiceMsg?.uiUser != null) {
                    oldItem.uiVoiceMsg!!.uiUser!!.id == newItem.uiVoiceMsg!!.uiUser!!.id
                } else if (oldItem.uiVoiceMsg?.uiConversation != null && newItem.uiVoiceMsg?.uiConversation != null) {
                    oldItem.uiVoiceMsg!!.uiConversation!!.id == newItem.uiVoiceMsg!!.uiConversation!!.id
                } else if (oldItem.uiVoiceMsg != null || newItem.uiVoiceMsg != null) {
                    false
                } else {
                    true
                }
            }

            override fun areContentsTheSame(
                oldItem: BaseVoiceItem,
                newItem: BaseVoiceItem
            ): Boolean {
                // The whole message is compared, so a change to any field of uiVoiceMsg is
                // reported as a content change.
                return oldItem.uiVoiceMsg == newItem.uiVoiceMsg
            }

            override fun getChangePayload(
                oldItem: BaseVoiceItem,
                newItem: BaseVoiceItem
            ): Any? {
                // The new message is handed on as the payload, so views rebound for this change
                // receive it in their payloads.
                return newItem.uiVoiceMsg
            }
        }).build())
}
