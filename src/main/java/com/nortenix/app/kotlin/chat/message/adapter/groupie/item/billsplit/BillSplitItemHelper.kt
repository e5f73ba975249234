/*
 * Renders the bill-split card of a chat message from a PaymentRequest in two passes. The first
 * pass uses a locally stored request and writes its state back into the message. The second pass
 * uses a request fetched over the network. Each pass formats the paid and total amounts and picks
 * the status text, icon and visibility from the request state. A deleted bill-split shows as
 * closed at a fixed width instead. A tag on the amount view holds the payment request id, so a
 * result that arrives after the view was rebound to another message is dropped.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit

import com.nortenix.common.observeOnce

import android.content.Context
import com.nortenix.common.observeOnce
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.R
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItemUtils
import com.nortenix.app.payment.payment_request.FilterType
import com.nortenix.app.payment.payment_request.PaymentRequestHelper
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.utils.CommonUtils

class BillSplitItemHelper {
    companion object {
        /**
         * Eager shared instance returned by getInstance(); the class holds no state of its own, so
         * every item binds through this one object.
         */
        private val instance: BillSplitItemHelper = BillSplitItemHelper()

        fun getInstance(): BillSplitItemHelper {
            return instance
        }

        /**
         * Values compared against PaymentRequest.state in renderBillSplitView.
         */
        const val BILL_STATUS_DUE = "DUE"
        const val BILL_STATUS_DECLINED = "DECLINED"
        const val BILL_STATUS_PAID = "PAID"
        const val BILL_STATUS_PAID_OUTSIDE = "PAID_OUTSIDE"
    }


    /**
     * Writes one PaymentRequest into the card views. Callers must already have checked that the
     * views still belong to this request.
     */
    private fun renderBillSplitView(
        paymentRequest: PaymentRequest,
        textViewAmount: AppCompatTextView,
        textViewAmountTotal: AppCompatTextView,
        textViewStatus: AppCompatTextView,
        iconImageStatus: ImageView,
        iconImageNavigation: ImageView,
        lytBillSplit: LinearLayout
    ) {
        val billStatus = paymentRequest.state
        // Both amounts are force-unwrapped, so a request with a null amount or a null total throws
        // here.
        BaseItemUtils.setTextFuture(textViewAmount, "Rs. ${CommonUtils.formatCurrency(paymentRequest.amount!!)!!}")
        BaseItemUtils.setTextFuture(textViewAmountTotal, "/ Rs. ${CommonUtils.formatCurrency(paymentRequest.totalBillSplitAmount!!)!!}")
        // A deleted bill-split overrides every state: it shows " - CLOSED", dims the texts and
        // returns before the state switch.
        if (paymentRequest.isBillSplitDeleted) {
            BaseItemUtils.setTextFuture(textViewStatus," - CLOSED")
            textViewStatus.visibility = View.VISIBLE
            textViewAmountTotal.visibility = View.GONE
            iconImageNavigation.visibility = View.VISIBLE
            iconImageStatus.visibility = View.GONE
            textViewStatus.setAlpha(0.3f)
            textViewAmount.setAlpha(0.3f)
            // The first time, the layout's original width is kept in its tag, so a later
            // non-deleted bind of the same recycled view can restore it.
            if (lytBillSplit.tag == null) lytBillSplit.tag = lytBillSplit.layoutParams.width
            lytBillSplit.layoutParams.width =NorteNixApplication.getInstance().resources.getDimension(R.dimen._155sdp).toInt()
            return
        } else {
            // Undoes the deleted look: full alpha, both icons shown, and the width taken back from
            // the tag if one was saved.
            iconImageNavigation.visibility = View.VISIBLE
            iconImageStatus.visibility = View.VISIBLE
            textViewStatus.setAlpha(1f)
            textViewAmount.setAlpha(1f)
            (lytBillSplit.tag as? Int)?.let { lytBillSplit.layoutParams.width = it }
        }

        // A state matching none of these branches leaves the status text, total visibility and
        // icon as the previous bind left them.
        when (billStatus) {
            BILL_STATUS_DECLINED -> {
                BaseItemUtils.setTextFuture(textViewStatus," - DECLINED")
                textViewStatus.visibility = View.VISIBLE
                textViewAmountTotal.visibility = View.GONE
                iconImageStatus.setImageResource(R.drawable.ic_close_v_2_red)
            }
            BILL_STATUS_PAID_OUTSIDE -> {
                BaseItemUtils.setTextFuture(textViewStatus," - PAID OFFLINE")
                textViewStatus.visibility = View.VISIBLE
                textViewAmountTotal.visibility = View.GONE
                iconImageStatus.setImageResource(R.drawable.ic_tick_green)
            }
            BILL_STATUS_PAID -> {
                BaseItemUtils.setTextFuture(textViewStatus," - PAID")
                textViewStatus.visibility = View.VISIBLE
                textViewAmountTotal.visibility = View.GONE
                iconImageStatus.setImageResource(R.drawable.ic_tick_green)
            }
            BILL_STATUS_DUE -> {
                iconImageStatus.setImageResource(R.drawable.ic_bill_split_grey)
                textViewStatus.visibility = View.GONE
                textViewAmountTotal.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stamps the views with the request id, then observes the local LiveData once; inside that
     * callback it observes the network LiveData once. The network result therefore renders after
     * the local one. The context must be a LifecycleOwner, or the cast fails.
     */
    fun renderBillSplitItem(
        context: Context,
        billSplitMessage: UIBillSplitMessage,
        textViewAmount: AppCompatTextView,
        textViewAmountTotal: AppCompatTextView,
        textViewStatus: AppCompatTextView,
        iconImageStatus: ImageView,
        iconImageNavigation: ImageView,
        lytBillSplit: LinearLayout
    ) {
        // The tag marks which message these views were last bound to; the callbacks compare
        // against it to skip stale results.
        textViewAmount.tag = billSplitMessage.paymentRequestId
        PaymentRequestHelper.getInstance(context).getPaymentRequestLocalLiveData(
            billSplitMessage.paymentRequestId!!
        )
            .observeOnce(
                context as LifecycleOwner,
                {
                    // The event is handled only once; consume() marks it used, so another observer
                    // of the same event will not render it again.
                    if (!it.consumed) {
                        val paymentRequest = it.consume() as PaymentRequest?
                        if (paymentRequest != null) {
                            // Stores the local state into the message whenever a local request
                            // exists, even if the view has since been rebound.
                            ChatHelper.updateBillSplitStateInMessage(paymentRequest, billSplitMessage.dbMessage)
                            if (textViewAmount.tag == billSplitMessage.paymentRequestId) renderBillSplitView(
                                paymentRequest,
                                textViewAmount,
                                textViewAmountTotal,
                                textViewStatus,
                                iconImageStatus,
                                iconImageNavigation, lytBillSplit
                            )
                        }

                        // The network fetch is requested whether or not a local copy was found, so
                        // a bill-split missing locally can still render.
                        PaymentRequestHelper.getInstance(context).getPaymentRequestNetworkLiveData(
                            billSplitMessage.paymentRequestId!!, FilterType.BILL_SPLIT
                        ).observeOnce(
                            context,
                            { networkEvent ->
                                if (!networkEvent.consumed) {
                                    // Renders only when the network returned a request and the
                                    // views still carry this message's payment request id.
                                    val billSplit = networkEvent.consume() as PaymentRequest?
                                    if (billSplit != null && textViewAmount.tag == billSplitMessage.paymentRequestId) {
                                        renderBillSplitView(
                                            billSplit,
                                            textViewAmount,
                                            textViewAmountTotal,
                                            textViewStatus,
                                            iconImageStatus,
                                            iconImageNavigation, lytBillSplit
                                        )
                                    }
                                }
                            })
                        }
                }
            )
    }
}
