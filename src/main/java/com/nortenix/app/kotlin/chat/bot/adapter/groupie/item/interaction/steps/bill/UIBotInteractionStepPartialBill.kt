/*
 * Shows a chat-bot step for a partial-bill payment request, using the message text as the request
 * id. The header update fetches the request through PaymentRequestHelper, works out the title,
 * due-date subtitle and action from its state, and then redraws with the inherited
 * updateMessageView. The same networkCallInProgress guard and the same rule of refetching only
 * while payable apply as in the bill-details flow.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.bill

import androidx.lifecycle.LifecycleOwner
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem.InteractionAction
import com.nortenix.app.payment.payment_request.PaymentRequestHelper
import com.nortenix.common.observeOnce

class UIBotInteractionStepPartialBill(message: Message) : UIBotInteractionStepBill(message) {
    init {
        message.textString?.let {
            // Stores the id in the inherited paymentRequestId. When the text is null, no fetch
            // happens.
            paymentRequestId = it
        }
    }


    override fun updateInteractionHeaderAndFooter(messageItem: BotInteractionMessageItem) {
        paymentRequestId?.let {
            // The request is refetched only if none is loaded yet or it is still payable.
            if (paymentRequest == null || paymentRequest?.isPayable() == true) {
                if (!networkCallInProgress) {
                    networkCallInProgress = true
                    // The item view's context must be a LifecycleOwner for the cast below.
                    PaymentRequestHelper.getInstance(messageItem.itemView!!.context)
                            .getPaymentRequestNetworkLiveData(it)
                            .observeOnce(messageItem.itemView!!.context as LifecycleOwner, { event ->
                                networkCallInProgress = false
                                if (!event.consumed) {
                                    paymentRequest = event.consume()

                                    // Set bill amount
                                    title = "Rs. ${paymentRequest?.formattedPayableAmount}"

                                    // Set bill due date
                                    subTitle = "Due: ${paymentRequest?.dueDateFormatted
                                            ?: paymentRequest?.formattedDueDate}"

                                    // For the subtitle, dueDateFormatted is preferred and
                                    // formattedDueDate is the fallback. A payable request past its
                                    // grace period shows "Overdue" with no Pay action. Otherwise
                                    // the first matching state wins, and "Unavailable" is the
                                    // default.
                                    action = if (paymentRequest?.isPayable() == true) {
                                        if(paymentRequest?.isPastGracePeriod() == true) {
                                            InteractionAction.None("Overdue")
                                        } else {
                                            InteractionAction.PayPartialBill("Pay", paymentRequest!!)
                                        }
                                    } else if (paymentRequest?.isExpired == true) {
                                        InteractionAction.None("Expired")
                                    } else if (paymentRequest?.isPaid() == true) {
                                        InteractionAction.None("Paid")
                                    } else {
                                        InteractionAction.None("Unavailable")
                                    }

                                    updateMessageView(messageItem)
                                }
                            })
                }

                // Returns without redrawing, and the fetch callback performs the redraw.
                return
            }
        }

        // Redraws from cached values when there is no id or the request is no longer payable.
        updateMessageView(messageItem)
    }


    companion object {
        fun convert(message: Message): UIBotInteractionStepPartialBill {
            return UIBotInteractionStepPartialBill(message)
        }
    }
}
