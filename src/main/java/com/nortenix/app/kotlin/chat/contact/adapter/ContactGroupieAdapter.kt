/*
 * Groupie adapter for contact items that keeps selections in selectedItems, keyed by each user's
 * id converted to Int, and applies that state again every time a row binds. Callers add or remove
 * selections explicitly. Binding then shows or hides the actions and the checkbox according to the
 * constructor flags, flags preselected entity IDs, and brings each item's selected flag and
 * checkbox into line with the map. The map stores the item object itself, so binding replaces the
 * stored reference and later removals reach the instance now in the adapter.
 */
package com.nortenix.app.kotlin.chat.contact.adapter

import com.xwray.groupie.Item
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.xwray.groupie.ViewHolder

class ContactGroupieAdapter<V : ViewHolder>(private val allowMultiSelect: Boolean,
                                            private val showActions: Boolean = false) : GroupieSelectableAdapter<V>(null) {

    /**
     * Entity IDs to flag as preselected when multi-select rows bind; null means none are flagged.
     */
    var preselectedContacts: MutableList<String>? = null

    fun addSelected(contactItem: NorteNixContactItem) {
        selectedItems[contactItem.uiUser.id.toInt()] = contactItem as Item<V>
    }

    /**
     * Reads the stored item before removing its map entry, because the private overload needs that
     * item to find its adapter position.
     */
    fun removeSelected(uiUser: UIUser) {
        val contactItem = selectedItems[uiUser.id.toInt()] as NorteNixContactItem
        selectedItems.remove(uiUser.id.toInt())
        removeSelected(contactItem)
    }

    /**
     * Clears the flag only while the item is still in the adapter; if the lookup gives
     * NO_POSITION, nothing changes.
     */
    private fun removeSelected(selectedItem: NorteNixContactItem) {
        val position = getAdapterPosition(selectedItem)
        if (position != RecyclerView.NO_POSITION) {
            (getItem(position) as NorteNixContactItem).selected = false
        }
    }

    override fun onBindViewHolder(holder: V, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        if (getItem(position) is NorteNixContactItem) {
            val contactItem = getItem(position) as NorteNixContactItem

            if (showActions) {
                contactItem.showActions()
            } else {
                contactItem.hideActions()
            }

            if (allowMultiSelect) {
                contactItem.showCheckBox()

                // Pre Select contacts if provided.
                if (preselectedContacts != null && preselectedContacts!!.contains(contactItem.uiUser.entityID)) {
                    contactItem.markPreSelected()
                } else {
                    contactItem.unMarkPreSelected()
                }

                // Also handle marking items as selected when state+data changes.
                if (selectedItems.containsKey(contactItem.uiUser.id.toInt())) {
                    // Replaces the stored reference with the item being bound, so that
                    // removeSelected later finds the instance the adapter currently holds.
                    selectedItems[contactItem.uiUser.id.toInt()] = contactItem as Item<V>
                    holder.itemView.findViewById<AppCompatCheckBox>(R.id.chkSelection).isChecked = true
                    if (!contactItem.selected) {
                        // Updates only if needed.
                        contactItem.selected = true
                    }
                } else {
                    // An id missing from the map always binds unselected, which clears any state
                    // the item still held.
                    contactItem.selected = false
                }


            } else {
                contactItem.hideCheckBox()
            }
        }
    }

}
