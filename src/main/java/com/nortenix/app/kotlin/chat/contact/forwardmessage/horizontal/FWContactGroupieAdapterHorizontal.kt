package com.nortenix.app.kotlin.chat.contact.forwardmessage.horizontal

import android.content.Context
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWBaseItem
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWGroupieSelectableAdapter
import com.xwray.groupie.ViewHolder

/**
 * a selectable adapter for the horizontal list of selected items.
 * selected items are stored in a map keyed by entity ID.
 *
 * @param <V> the view holder as needed.
 */
class FWContactGroupieAdapterHorizontal<V : ViewHolder>(context: Context) : FWGroupieSelectableAdapter<V>(context, null) {

    /**
     * adds a selected item to the selected items map
     * @param contactItem the item selected
     */
    fun addSelected(contactItem: FWItemHorizontal) {

        // Throws if entityID is null; an existing entry under the same ID is replaced, so each
        // entity is kept once.
        selectedItems[contactItem.selectionModel.entityID!!] = contactItem

    }

    /**
     * unselects the item and removes it from the selected items map
     * @param contactItem the item to be unselected
     */
    fun removeSelected(contactItem: FWItemHorizontal) {

        // The cast throws when nothing is stored under this ID, so call this only for items
        // already added.
        val horizontalItem = selectedItems[contactItem.selectionModel.entityID] as FWItemHorizontal
        // The selected setter also unchecks the bound checkbox, if any.
        contactItem.selected = false
        selectedItems.remove(contactItem.selectionModel.entityID)

    }

}
