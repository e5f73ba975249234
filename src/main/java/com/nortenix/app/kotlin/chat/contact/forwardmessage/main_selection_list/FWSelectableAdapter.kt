/*
 * Groupie adapter for the forward-target list that keeps each row's checkbox and selected flag in
 * step with the inherited selectedItems map, keyed by entity ID. Callers add or remove entries by
 * ID. On each bind, the checkbox is hidden when allowMultiSelect is off. Otherwise the row is
 * marked selected if its ID is in the map.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import timber.log.Timber

class FWSelectableAdapter<V : ViewHolder> constructor(
    context: Context,
    private val allowMultiSelect: Boolean
) : FWGroupieSelectableAdapter<V>(context, null) {

    /**
     * Keys by entityID, so adding another item with the same ID replaces the earlier entry.
     */
    fun addSelected(contactItem: FWBaseItem) {
        selectedItems[contactItem.entityID] = contactItem
    }

    /**
     * Does nothing when the ID is absent. Otherwise it drops the entry, then clears the selected
     * flag on that item's row.
     */
    fun removeSelected(entityID: String) {
        if (selectedItems[entityID] != null) {
            val selectedItem: FWBaseItem = selectedItems[entityID] as FWBaseItem
            selectedItems.remove(entityID)
            removeSelected(selectedItem)
        }
    }

    override fun onBindViewHolder(holder: V, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        Timber.tag(TAG).d("Position %s:", position)
        val item: Item<*> = getItem(position)

        if (item is FWBaseItem) {
            if (allowMultiSelect) {
                item.checkBox?.setVisibility(View.VISIBLE)

                // Only FWUserItem and FWConversationItem supply an ID. For any other FWBaseItem it
                // stays null.
                var itemID: String? = null
                when (item) {
                    is FWUserItem -> {
                        itemID = item.user.entityID
                    }

                    is FWConversationItem -> {
                        itemID = item.conversation.entityID
                    }
                }

                if (item is FWUserItem) {
                    item.user.id
                } else if (item is FWConversationItem) {
                    item.conversation.id
                }

                if (selectedItems.containsKey(itemID)) {
                    // Stores the freshly bound instance under its ID, so the map holds the item
                    // now in the adapter and later removals can find its position.
                    selectedItems[itemID!!] = item
                    item.checkBox?.setChecked(true)
                    if (!item.selected) {
                        item.selected = true
                    }
                } else {
                    item.selected = false
                }
            } else
                item.checkBox?.setVisibility(View.GONE)
        }

    }


    /**
     * Looks up the item's current position. If it is not in the adapter (NO_POSITION), no flag is
     * changed.
     */
    private fun removeSelected(selectedItem: FWBaseItem) {
        val position = getAdapterPosition(selectedItem)
        if (position != RecyclerView.NO_POSITION) {
            (getItem(position) as FWBaseItem).selected = false
        }
    }



    companion object {
        private val TAG = FWSelectableAdapter::class.java.simpleName
    }

}
