/*
 * Shows one bill step of a bot chat interaction. The payment request id comes from the message
 * text, the request is fetched over the network, and both the bill layout and the shared
 * interaction header and footer are filled from it. createStepView inflates the layout and calls
 * updateInteractionHeaderAndFooter, which either starts a single fetch or redraws at once from the
 * current fields. The fetch callback sets title, subTitle and action, then calls
 * updateMessageView, which fills the bill details and passes control to enableBillSubscription and
 * showBillSubscriptionToggle for the subscribe button. Every view write goes through stepView, so
 * createStepView must run first.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.bill

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import co.weldania.core.dao.Message

import com.nortenix.app.R
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.chat.bot.BotItemHelper
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral
import com.nortenix.app.payment.payment_request.PaymentRequestHelper
import com.nortenix.common.observeOnce

import timber.log.Timber

/**
 * Open so that subclasses can override the view-filling and subscription hooks below.
 */
open class UIBotInteractionStepBill(message: Message) : UIBotInteractionStepGeneral(message) {

    val TAG = UIBotInteractionStepBill::class.java.simpleName

    /**
     * Taken from the message text in init. While it is null, no fetch is ever started and the step
     * only redraws from its current fields.
     */
    var paymentRequestId: String? = null
    /**
     * Stays null until the fetch callback delivers a request. While it is null or still payable,
     * each header update tries to fetch again.
     */
    var paymentRequest: PaymentRequest? = null
    /**
     * The subscription toggle is only looked up while this is non-null.
     */
    var botEntityId: String? = null
    /**
     * Null means the subscription state is unknown and has to be queried. A non-null value is
     * shown directly without a network call.
     */
    var billSubscribed: Boolean? = null

    init {
        message.textString?.let { paymentRequestId = it }
    }

    companion object {
        fun convert(message: Message): UIBotInteractionStepBill {
            return UIBotInteractionStepBill(message)
        }
    }

    override fun createStepView(messageItem: BotInteractionMessageItem): View {
        // Inflated with no parent, so the caller decides where the returned view is attached.
        stepView = View.inflate(messageItem.itemView?.context, R.layout.bot_message_bill, null)
        updateInteractionHeaderAndFooter(messageItem)
        return stepView!!
    }

    override fun updateInteractionHeaderAndFooter(messageItem: BotInteractionMessageItem) {
        // A null request gives null != false, which is true, so a step with an id but no request
        // yet fetches. A payable request also refetches. A request whose isPayable() is false
        // redraws from cached data without a network call.
        if (paymentRequestId != null && paymentRequest?.isPayable() != false) {
            // A request is already loading; its callback refreshes the view
            if (!networkCallInProgress) {
                networkCallInProgress = true
                // The item view's context must be a LifecycleOwner and itemView must be non-null,
                // or this line throws.
                PaymentRequestHelper.getInstance(messageItem.itemView!!.context).getPaymentRequestNetworkLiveData(paymentRequestId!!)
                    .observeOnce(messageItem.itemView!!.context as LifecycleOwner, {
                        networkCallInProgress = false
                        // The flag is cleared even when the event was already consumed. In that
                        // case the view is left as it is and no fields change.
                        if (!it.consumed) {
                            paymentRequest = it.consume() as PaymentRequest?
                            title = "Rs. " + paymentRequest?.formattedPayableAmount
                            subTitle = "Due: " + paymentRequest?.dueDateFormatted
                            // Branch order decides the label. Payable is checked first, splitting
                            // into "Overdue" past the grace period or "Pay". Expired is checked
                            // before paid, so a request that reports both shows "Expired".
                            action = when {
                                paymentRequest?.isPayable() == true -> {
                                    if (paymentRequest?.isPastGracePeriod() == true) {
                                        BotInteractionMessageItem.InteractionAction.None("Overdue")
                                    }
                                    else {
                                        BotInteractionMessageItem.InteractionAction.PayBill("Pay", paymentRequest!!)
                                    }
                                }
                                paymentRequest?.isExpired == true -> {
                                    BotInteractionMessageItem.InteractionAction.None("Expired")
                                }
                                paymentRequest?.isPaid() == true -> {
                                    BotInteractionMessageItem.InteractionAction.None("Paid")
                                }
                                else -> {
                                    BotInteractionMessageItem.InteractionAction.None("Unavailable")
                                }
                            }
                            updateMessageView(messageItem)
                        }
                    })
            }
        }
        else {
            // With no id, or with a request that is no longer payable, the view is redrawn from
            // whatever title, subTitle and action already hold.
            updateMessageView(messageItem)
        }
    }

    internal open fun updateMessageView(messageItem: BotInteractionMessageItem) {
        // The details button starts an interaction using botInteractionId and id. Both are
        // asserted non-null when clicked.
        if (paymentRequest?.isCreatedByInteraction == true) {
            stepView?.findViewById<Button>(R.id.btnViewDetails)?.visibility = View.VISIBLE
            stepView?.findViewById<Button>(R.id.btnViewDetails)?.setOnClickListener {
                messageItem.performClickForAction(
                    BotInteractionMessageItem.InteractionAction.StartInteraction(
                        "View Details",
                        paymentRequest!!.botInteractionId!!,
                        paymentRequest!!.id!!
                    )
                )
            }
        } else {
            stepView?.findViewById<Button>(R.id.btnViewDetails)?.visibility = View.GONE
        }
        // The consumer name row is only made visible here and never hidden, so a missing name
        // leaves the layout's default state.
        paymentRequest?.consumerName?.let { consumerName ->
            stepView?.findViewById<TextView>(R.id.txtBillConsumerName)?.text = consumerName
            stepView?.findViewById<TextView>(R.id.txtBillConsumerName)?.visibility = View.VISIBLE
            stepView?.findViewById<TextView>(R.id.labelBillConsumerName)?.visibility = View.VISIBLE
        }
        // The reference number takes priority. The invoice number is only shown when no reference
        // number exists, and both rows are hidden when neither is present.
        if (paymentRequest?.referenceNumber != null) {
            stepView?.findViewById<TextView>(R.id.txtBillConsumerNumber)?.text = paymentRequest?.referenceNumber.toString()
            stepView?.findViewById<TextView>(R.id.txtBillConsumerNumber)?.visibility = View.VISIBLE
            stepView?.findViewById<TextView>(R.id.labelBillConsumerNumber)?.visibility = View.VISIBLE

        }
        else {
            if (paymentRequest?.invoiceNumber != null) {
                stepView?.findViewById<TextView>(R.id.txtBillInvoiceNumber)
                    ?.text = paymentRequest?.invoiceNumber.toString()
                stepView?.findViewById<TextView>(R.id.txtBillInvoiceNumber)?.visibility = View.VISIBLE
                stepView?.findViewById<TextView>(R.id.labelBillInvoiceNumber)?.visibility = View.VISIBLE

            } else {
                stepView?.findViewById<TextView>(R.id.txtBillInvoiceNumber)?.visibility = View.GONE
                stepView?.findViewById<TextView>(R.id.labelBillInvoiceNumber)?.visibility = View.GONE
                stepView?.findViewById<TextView>(R.id.txtBillConsumerNumber)?.visibility = View.GONE
                stepView?.findViewById<TextView>(R.id.labelBillConsumerNumber)?.visibility = View.GONE
            }
        }

        // The payment request id doubles as the bill id for the subscription lookup.
        enableBillSubscription(messageItem, paymentRequestId)
        stepView?.findViewById<TextView>(R.id.txtBillAmount)?.text = title
        // The PDF row needs both a biller request and an available invoice PDF. For example, a
        // biller request without a PDF stays hidden.
        stepView?.findViewById<LinearLayout>(R.id.lytBillPDF)?.visibility = if (paymentRequest?.isBillerRequest() == true && paymentRequest?.isInvoicePdfAvailable == true) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        // The listener is attached even when the row is hidden. The request id it sends may be
        // null.
        stepView?.findViewById<LinearLayout>(R.id.lytBillPDF)?.setOnClickListener {
            messageItem.performClickForAction(
                BotInteractionMessageItem.InteractionAction.GetBillPDF(
                    "Download Bill",
                    paymentRequest?.id
                )
            )
        }
        // Swapping the loader for the details marks the end of loading for this draw.
        stepView?.findViewById<ProgressBar>(R.id.loader)?.visibility = View.GONE
        stepView?.findViewById<LinearLayout>(R.id.lytBillDetails)?.visibility = View.VISIBLE
        messageItem.itemView?.findViewById<TextView>(
            R.id.txtInteractionTitle
        )?.text = title
        messageItem.itemView?.findViewById<TextView>(
            R.id.txtInteractionSubtitle
        )?.text = subTitle
        messageItem.itemView?.findViewById<TextView>(
            R.id.txtInteractionSubtitle
        )?.visibility = View.VISIBLE
        messageItem.itemView?.findViewById<Button>(
            R.id.btnInteractionAction
        )?.visibility = View.VISIBLE
        messageItem.itemView?.findViewById<Button>(
            R.id.btnInteractionAction
        )?.text = action?.actionText
        // The completion icon checks the raw state string, not isPaid(), so the two can differ.
        if (paymentRequest?.state == "PAID") {
            messageItem.itemView?.findViewById<ImageView>(
                R.id.icInteractionComplete
            )?.visibility = View.VISIBLE
        }
        else {
            messageItem.itemView?.findViewById<ImageView>(
                R.id.icInteractionComplete
            )?.visibility = View.GONE
        }
    }

    internal open fun enableBillSubscription(messageItem: BotInteractionMessageItem, billId: String?) {
        // All three conditions must hold: a bot entity id, a bill id, and a biller request.
        // Otherwise the toggle is not touched.
        if (botEntityId != null && billId != null && paymentRequest?.isBillerRequest() == true) {
            if (billSubscribed == null) {
                BotItemHelper.instance
                    .getMerchantBillSubscriptionStatus(botEntityId!!, billId)
                    .observeOnce(
                        messageItem.itemView!!.context as LifecycleOwner,
                        Observer { result ->
                            if (result.success && result.data != null) {
                                // The fetched state is passed straight to the toggle and is not
                                // written into billSubscribed, so a later redraw with
                                // billSubscribed still null queries again.
                                showBillSubscriptionToggle(messageItem, result.data!!)
                            } else {
                                // On failure only a debug log is written, and the toggle keeps its
                                // layout default.
                                Timber.tag(TAG).d(result.errorMessage)
                            }
                        })
            } else {
                showBillSubscriptionToggle(messageItem, billSubscribed!!)
            }
        }

    }

    open fun showBillSubscriptionToggle(
        messageItem: BotInteractionMessageItem,
        billSubscribed: Boolean
    ) {
        stepView?.findViewById<TextView>(R.id.btnUpdateBillSubscription)?.apply {
            // The compound icon is set as a side step inside each branch, and the branch's last
            // expression becomes the button text.
            text = if (billSubscribed) {
                stepView?.findViewById<TextView>(R.id.btnUpdateBillSubscription)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            messageItem.itemView!!.context,
                            R.drawable.ic_unsubscribe_bill_icon
                        ), null, null, null
                    )
                "UNSUBSCRIBE"
            } else {
                stepView?.findViewById<TextView>(R.id.btnUpdateBillSubscription)
                    ?.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            messageItem.itemView!!.context,
                            R.drawable.ic_subscribe_bill_icon
                        ), null, null, null
                    )
                "SUBSCRIBE"
            }
        }
        stepView?.findViewById<TextView>(R.id.btnUpdateBillSubscription)?.visibility = View.VISIBLE
        // A click sends the button's current text and the opposite of the shown state. For
        // example, a subscribed bill shows "UNSUBSCRIBE" and sends false. With no reference number
        // the click does nothing.
        stepView?.findViewById<TextView>(R.id.btnUpdateBillSubscription)?.setOnClickListener { view ->
            val actionText = (view as TextView).text.toString()
            val referenceNumber = paymentRequest?.referenceNumber ?: return@setOnClickListener
            messageItem.performClickForAction(
                BotInteractionMessageItem.InteractionAction.UpdateBillSubscription(
                    actionText,
                    referenceNumber,
                    !billSubscribed
                )
            )
        }
    }

}
