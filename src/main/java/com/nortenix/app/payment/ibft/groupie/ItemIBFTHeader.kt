/*
 * Section header with a title and an optional see-more link, shown only when seeMore is exactly
 * true, so null hides it. Tapping the link sets actionType to SEE_MORE_CLICK, fires the item
 * view's click, then resets it, letting one listener tell link from row.
 */
package com.nortenix.app.payment.ibft.groupie

import androidx.core.view.isVisible

import com.nortenix.app.R
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_transfer_fund_header.view.*

class ItemIBFTHeader(val title: String, val seeMore: Boolean?) : IBFTBaseItem("header") {

    enum class ActionType {
        SEE_MORE_CLICK,
        NONE
    }

    var actionType: ActionType = ActionType.NONE



    override fun getLayout() = R.layout.item_transfer_fund_header

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.headerTitle.text = title
        viewHolder.itemView.seeMore.isVisible = seeMore == true
        viewHolder.itemView.seeMore.setOnClickListener {
            actionType = ActionType.SEE_MORE_CLICK
            viewHolder.itemView.performClick()
            actionType = ActionType.NONE
        }
    }

}
