/*
 * Groupie row showing one key/value pair. Only when the key is exactly "Transaction ID" and the
 * view's context is an Activity does a long press on the value copy it to the clipboard, labelled
 * with the key.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.payment.transaction.model.TransactionKeyValue
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TransactionDetailsBasicListItem(val data: TransactionKeyValue) : Item<ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.item_transaction_details_basic
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.key
        viewHolder.itemView.findViewById<TextView>(R.id.tvValue).text = data.value

        if (data.key == "Transaction ID" && viewHolder.itemView.context is Activity) {
            // long press copies the transaction id
            viewHolder.itemView.findViewById<TextView>(R.id.tvValue).setOnLongClickListener { view ->
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(data.key, data.value))
                // Returning true marks the long press as handled.
                true
            }
        }
        else {
            // Clears any copy listener that a recycled view still holds from an earlier
            // Transaction ID row.
            viewHolder.itemView.findViewById<TextView>(R.id.tvValue).setOnLongClickListener(null)
        }
    }
}
