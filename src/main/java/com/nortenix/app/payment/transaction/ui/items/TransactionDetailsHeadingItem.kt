/*
 * Groupie row that puts one heading string into tvHeading of item_transaction_details_heading and
 * keeps no other state.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TransactionDetailsHeadingItem(val data: String) : Item<ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.item_transaction_details_heading
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvHeading).text = data
    }
}
