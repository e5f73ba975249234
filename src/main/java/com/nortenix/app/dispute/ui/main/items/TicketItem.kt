/*
 * Binds one dispute ticket row in the dispute list: date, reason, status text and colour, amount,
 * and a type label chosen by the ticket's disputeType. The status comes from dispute metadata
 * stored as JSON in shared preferences. That JSON is re-read and parsed on every bind and matched
 * against the ticket's first status history entry. For transaction-style disputes, the type label
 * is computed at once from transactionMainModel, or fetched later through TransactionDetailsHelper
 * and handled by TicketItemTransactionObserver. Taps on the arrow go to TicketItemClickListener
 * with this item and its viewHolder.
 */
package com.nortenix.app.dispute.ui.main.items

import com.nortenix.common.observeOnce

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.dispute.data.model.ListOfDisputesResponse
import com.nortenix.app.dispute.ui.model.UITicket
import com.nortenix.app.payment.transaction.TransactionDetailsHelper
import com.nortenix.app.payment.transaction.model.TransactionType
import com.nortenix.app.payment.transaction.model.TransactionTypeHelper
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TicketItem(
    var ticket: UITicket
) : Item<ViewHolder>() {

    var actionType: ActionType = ActionType.NONE

    enum class ActionType {
        MANAGE_DISPUTE,

        NONE
    }


    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Null when amount is null or not a valid number, such as a string containing letters;
        // this same value feeds every amount label below.
        var amountDouble = ticket.amount?.toDoubleOrNull()
        viewHolder.itemView.findViewById<TextView>(R.id.txtDate).text = ticket.formattedDisputeDate
        viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeCategory).text = ticket.disputeReason

        // Read on each bind. A missing key gives null metadata and leaves the status label as it
        // is, while JSON that does not parse makes Gson throw.
        val disputeMetaJsonString = CommonSharedPrefUtils.getInstance("dispute_meta_data").getString("dispute_meta_data", null)
        val disputeMetaData = if (disputeMetaJsonString == null) {
            null
        } else {
            Gson().fromJson<ListOfDisputesResponse>(disputeMetaJsonString, object : TypeToken<ListOfDisputesResponse>() {}.type)
        }

        disputeMetaData?.run {

            // The status is matched on the first statusHistory entry, and an empty
            // statusHistory matches no status. With no matching status,
            // txtDisputeStatus keeps its current text.
            ticketstatuses?.find { it.ticketStatusId == ticket.statusHistory?.firstOrNull()?.statusId }?.run {
                // ticketStatus becomes this, so getDisplayStatus and getDisplayStatusColor both
                // receive it; a null ticketStatus leaves the label unchanged.
                ticketStatus?.run {
                    viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeStatus).text = ticket.getDisplayStatus(this)
                    viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeStatus).setTextColor(viewHolder.itemView.context.resources.getColor(ticket.getDisplayStatusColor(this)))
                }
            }
        }

        // Each branch sets only the views it names. Views a branch does not touch keep whatever an
        // earlier bind of this recycled view left in them.
        when (ticket.disputeType) {
            "TransactionDispute", "WithdrawalFailedByATMDispute", "WithdrawalFailedByAccountDispute" -> {
                viewHolder.itemView.findViewById<TextView>(R.id.txtAmount).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<TextView>(R.id.txtAmount).text = "Rs. ${CommonUtils.formatCurrency(amountDouble)}"

                // transactionMainModel takes precedence. With neither it nor
                // nortenixTransactionId, txtDisputeType is not set.
                if (ticket.transactionMainModel != null) {
                    val transactionType = TransactionTypeHelper.computeTransactionType(ticket.transactionMainModel)
                    populateTransactionType(viewHolder, transactionType)
                } else if (ticket.nortenixTransactionId != null) {
                    // The row's context must be a LifecycleOwner or the cast throws. The result
                    // arrives after bind returns and is written into this viewHolder while it still
                    // shows this ticket.
                    @Suppress("UNCHECKED_CAST")
                    (TransactionDetailsHelper.getTransactionDetailNetworkLiveData(ticket.nortenixTransactionId!!) as LiveData<Any?>)
                        .observeOnce(viewHolder.itemView.context as LifecycleOwner, TicketItemTransactionObserver(this, viewHolder))
                }
            }
            "DebitCardDispute" -> {
                // Card disputes show no amount, and the type label shows the formatted card
                // scheme.
                viewHolder.itemView.findViewById<TextView>(R.id.txtAmount).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeType).text = ticket.formattedCardScheme
            }
            "WalletLoadFailedAccountTransferDispute", "WalletLoadFailedCashDepositDispute" -> {
                if (ticket.disputeType == "WalletLoadFailedAccountTransferDispute") {
                    viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeType).text = viewHolder.itemView.context.getString(R.string.load_from_bank_account)
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeType).text = viewHolder.itemView.context.getString(R.string.partner_bank_deposit)
                }

                // The amount shown is still ticket.amount; disputeTicketPrimaryDetails only
                // decides whether it is shown. When it is null, txtAmount's visibility is left
                // unchanged.
                ticket.disputeTicketPrimaryDetails?.run {
                    viewHolder.itemView.findViewById<TextView>(R.id.txtAmount).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<TextView>(R.id.txtAmount).text = "Rs. ${CommonUtils.formatCurrency(amountDouble)}"
                }
            }
            "OtherDispute" -> {
                viewHolder.itemView.findViewById<TextView>(R.id.txtAmount).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<TextView>(R.id.txtAmount).text = "Rs. ${CommonUtils.formatCurrency(amountDouble)}"
                viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeType).text = "Other"
                // Replaces the dispute reason written to txtDisputeCategory at the start of bind.
                viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeCategory).text = "Transaction Date: ${ticket.formattedTransactionDate}"
            }
            else -> {

            }
        }

        // Only the right arrow gets a click listener; the rest of the row gets none in this bind.
        viewHolder.itemView.findViewById<ImageView>(R.id.rightArrow).setOnClickListener(TicketItemClickListener(this, viewHolder))
    }

    fun populateTransactionType(viewHolder: ViewHolder, transactionType: TransactionType?) {
        // A null transaction type sets null text, which leaves the label empty.
        viewHolder.itemView.findViewById<TextView>(R.id.txtDisputeType).text = transactionType?.firstLine
    }

    override fun getLayout(): Int {
        return R.layout.layout_item_dispute_ticket
    }
}
