/*
 * Relays a bill split click through the row's own click with the item marked BILLSPLIT, then
 * closes the row's swipe layout and restores COMMON for later clicks.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.view.View
import com.nortenix.app.R
import com.nortenix.common.utils.SwipeLayout
import com.xwray.groupie.ViewHolder

class TransactionItemBillSplitClickListener (
    var item: TransactionItem,
    var holder: ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        item.actionType = TransactionBaseItem.ActionType.BILLSPLIT
        holder.itemView.performClick()
        holder.itemView.findViewById<SwipeLayout>(R.id.lytSwipeable).close(true)
        item.actionType = TransactionBaseItem.ActionType.COMMON
    }
}
