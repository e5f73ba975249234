/*
 * Tracks seat choices for a seat map built on a Groupie adapter. selectedItems holds the chosen
 * seats keyed by seat id, while lastItemSelected, modificationID, modificationPosition and the
 * revert fields describe one seat being changed. setSelected moves the single highlight,
 * addSelected records a seat, and unSetModification can restore both seats before clearing the
 * modification state.
 */
package com.nortenix.busticketing.groupie.adapter

import com.nortenix.busticketing.groupie.BaseSeatItem
import com.nortenix.busticketing.groupie.BaseSeatItem.ActionType
import com.nortenix.busticketing.groupie.ItemSeatAvailable
import com.nortenix.busticketing.model.SeatModel.SeatState
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

open class GroupAdapterSeatSelection<V : ViewHolder> : GroupAdapter<ViewHolder>() {
    var selectedItems: MutableMap<String?, BaseSeatItem> = HashMap()
    var lastItemSelected: ItemSeatAvailable? = null
    var revertStatus: SeatState? = null
    var revertActionType: ActionType? = null
    var isShowingModification = false
    var modificationID: String? = null
    var modificationPosition = -1
    /**
     * In modification mode the new seat takes over the previous seat's status and action type, and
     * the previous seat returns to its originalState and AVAILABLE, so the pending change moves
     * rather than copies.
     */
    fun setSelected(seatItem: ItemSeatAvailable, selectItem: Boolean = true) {
        if (this.isShowingModification) {
            seatItem.seatModel.status = lastItemSelected?.seatModel?.status
            seatItem.actionType = lastItemSelected?.actionType ?: ActionType.AVAILABLE
            lastItemSelected?.seatModel?.status = lastItemSelected?.originalState
            lastItemSelected?.actionType = ActionType.AVAILABLE
        }
        lastItemSelected?.isSelected(false)
        lastItemSelected = seatItem
        seatItem.isSelected(selectItem)
    }

    /**
     * Only an ItemSeatAvailable with a non-null seat is handled; with addNow false the seat is
     * only redrawn as selected and is not stored.
     */
    fun addSelected(seatItem: BaseSeatItem, isSelected: Boolean = true, addNow: Boolean = true) {
        if (seatItem is ItemSeatAvailable) {
            val seat = seatItem.seat
            if (seat != null) {
                if (addNow) {

                    //remove current modification because it already exists with different id

                    if (this.isShowingModification && modificationID != seat.id) {
                        if (selectedItems.containsKey(modificationID)) {
                            selectedItems.remove(modificationID)
                        }
                    }
                    selectedItems[seat.id] = seatItem
                }
                seatItem.isSelected(isSelected)
            }
        }
    }

    fun unSetModification(revertChange: Boolean) {
        if (revertChange) {
            // Restoring happens only when the seat under modification is still recorded in
            // selectedItems.
            if (selectedItems.containsKey(modificationID) && selectedItems[modificationID] != null) {
                // A seat picked after the modified one goes back to its original state and is
                // deselected.
                if (lastItemSelected?.seatModel?.id != modificationID) {
                    lastItemSelected?.actionType = ActionType.AVAILABLE
                    lastItemSelected?.let {
                        it.seatModel.status = (it.originalState)
                        it.isSelected(false)
                    }
                }
                // -1 means no position was recorded, so no item is restored from revertStatus.
                if (modificationPosition > -1) {
                    val initialItem: ItemSeatAvailable =
                        getItem(modificationPosition) as ItemSeatAvailable
                    initialItem.actionType = revertActionType ?: ActionType.AVAILABLE
                    initialItem.seatModel.status = revertStatus
                    initialItem.isSelected(false)
                }
            }
        }
        // These are cleared whether or not anything was reverted; modificationPosition and
        // selectedItems keep their values.
        isShowingModification = false
        modificationID = null
        revertActionType = null
        revertStatus = null
    }
}
