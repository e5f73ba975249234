/*
 * Horizontal Groupie adapter for chosen contacts, with selections kept in selectedItems under each
 * user's id converted to Int. Removing by user turns the stored item into its adapter position,
 * then clears that item's selected flag and map entry.
 */
package com.nortenix.app.kotlin.chat.contact.adapter

import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ContactGroupieAdapterHorizontal<V : ViewHolder> : GroupieSelectableAdapter<V>(null) {

    fun addSelected(contactItem: NorteNixContactItem) {
        @Suppress("UNCHECKED_CAST")
        selectedItems[contactItem.uiUser.id.toInt()] = contactItem as Item<V>
    }

    fun removeSelected(uiUser: UIUser) {
        val contactItem = selectedItems[uiUser.id.toInt()] as Item<*>
        val position = getAdapterPosition(contactItem)
        removeSelected(position)
    }

    /**
     * Reads the item back from the adapter at position, so the user must already have been added
     * and must still be shown.
     */
    private fun removeSelected(position: Int) {
        val selectedItem = getItem(position) as NorteNixContactItem
        selectedItem.selected = false
        selectedItems.remove(selectedItem.uiUser.id.toInt())
    }
}
