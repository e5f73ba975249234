/*
 * Groupie list row for one DebitCard, inflated from item_debit_card, that also holds mutable touch
 * state and a chosen ActionType for other code to set and read.
 */
package com.nortenix.debitcard.model

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class DebitCardItem(val card: DebitCard) : Item<ViewHolder>() {

    var isTouched = false
    /**
     * Starts at NONE until other code assigns an action.
     */
    var actionType = ActionType.NONE

    enum class ActionType {
        ENABLE, DISABLE, CHANGE_PIN, ACTIVATE, VIEW_TRANSACTIONS, NONE, BLOCK, TEMP_BLOCK
    }

    override fun getLayout(): Int = R.layout.item_debit_card

    override fun bind(viewHolder: ViewHolder, position: Int) {
    }

    private fun enable(viewHolder: ViewHolder) {
    }

    private fun disable(viewHolder: ViewHolder) {
    }
}
