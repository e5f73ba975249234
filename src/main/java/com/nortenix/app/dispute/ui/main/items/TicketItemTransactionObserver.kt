package com.nortenix.app.dispute.ui.main.items

import androidx.lifecycle.Observer
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.model.TransactionTypeHelper
import com.nortenix.common.activity.Event
import com.xwray.groupie.ViewHolder

class TicketItemTransactionObserver(private val item : TicketItem,
                                    private val holder : ViewHolder) : Observer<Any?> {
    override fun onChanged(event : Any?) {
        // The cast is unchecked. A value that is not an Event throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val element = (event as Event<TransactionMainModel>).consume()
        // A null from consume() leaves both the ticket and the view unchanged. The view is written only
        // while the holder still shows this ticket (it may have been recycled for another one meanwhile).
        element?.let {
            item.ticket.transactionMainModel = element
            if (holder.item === item) item.populateTransactionType(holder, TransactionTypeHelper.computeTransactionType(element))
        }
    }
}
