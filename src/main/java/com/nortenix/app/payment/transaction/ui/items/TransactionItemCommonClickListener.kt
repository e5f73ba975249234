/*
 * Marks the item COMMON and forwards the click to the row view, so the row's own handler treats it
 * as a common action.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.view.View
import com.xwray.groupie.ViewHolder

class TransactionItemCommonClickListener (
    var item: TransactionItem,
    var holder: ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        item.actionType = TransactionBaseItem.ActionType.COMMON
        holder.itemView.performClick()
    }
}
