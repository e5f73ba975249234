/*
 * A transaction row for dispute selection. It reuses TransactionItem's binding, inflates the
 * transaction_history_item layout, and then colours the whole row white when the transaction is
 * disputable and gray otherwise.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import com.nortenix.app.R
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.items.TransactionItem
import com.xwray.groupie.ViewHolder

class DisputeTransactionItem(
    override val transactionMainModel: TransactionMainModel,
    override val shouldShowDetails: Boolean,
    val isDisputable: Boolean
) : TransactionItem(transactionMainModel, shouldShowDetails) {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        val itemView = viewHolder.itemView
        // Both branches set a colour, so a recycled view that was gray for a previous row never
        // keeps the wrong background.
        if (isDisputable) {
            // Sets the colour on the item view itself.
            itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
        } else {
            itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.bg_gray))
        }

    }

    override fun getLayout(): Int = R.layout.transaction_history_item
}
