/*
 * Turns a click on the view-more button into a click on the whole row, with the item tagged
 * SHOW_MORE or SHOW_LESS so the row's own click handling knows which way to toggle.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.view.View
import android.widget.Button
import com.nortenix.app.R
import com.xwray.groupie.ViewHolder

class TransactionDetailsMoreListItemToggleClickListener (
    var holder: ViewHolder,
    var item: TransactionDetailsMoreListItem
) : View.OnClickListener{

    override fun onClick(view: View?) {
        // Any label other than exactly VIEW MORE, case included, is treated as show less.
        if (holder.itemView.findViewById<Button>(R.id.btnViewMoreDetails).text == "VIEW MORE") {
            item.actionType = TransactionDetailsMoreListItem.ActionType.SHOW_MORE
            holder.itemView.performClick()
            // performClick runs the row's listener before returning, so the flag is set while it
            // runs and is back to NONE afterwards.
            item.actionType = TransactionDetailsMoreListItem.ActionType.NONE
        } else {
            item.actionType = TransactionDetailsMoreListItem.ActionType.SHOW_LESS
            holder.itemView.performClick()
            item.actionType = TransactionDetailsMoreListItem.ActionType.NONE
        }
    }
}
