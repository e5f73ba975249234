/*
 * Shows a chat-bot bill step for one bill, using the message text as the bill's map id.
 * createStepView inflates the layout and calls updateInteractionHeaderAndFooter. That method
 * fetches the bill details, turns the bill's state into the header title, subtitle and action, and
 * then calls updateMessageView. updateMessageView fills the step and header views and calls
 * enableBillSubscription, which may look up the subscription status before
 * showBillSubscriptionToggle wires the toggle. The inherited networkCallInProgress flag stops a
 * second fetch from starting while one is outstanding. Once a loaded bill is no longer payable,
 * later updates only redraw from the cached bill.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.bill

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.weldania.core.dao.Message
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.BotItemHelper
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem.InteractionAction
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.payment.transaction.OneLinkBillDetailsHelper
import com.nortenix.common.observeOnce
import timber.log.Timber

class UIBotInteractionStepOneLinkBill(message: Message) : UIBotInteractionStepBill(message) {

    /**
     * Copied from the message text at construction. When it is null, no fetch happens, and it is
     * also passed as the bill id for the subscription lookup.
     */
    var mapId: String? = null
    /**
     * Stays null until the first fetch result is consumed. Both the subscription toggle and its
     * click handler depend on it.
     */
    var oneLinkBill: OneLinkBill? = null

    init {
        message.textString?.let {
            mapId = it
        }
    }

    override fun createStepView(messageItem: BotInteractionMessageItem): View {
        // Inflated with no parent, and stepView must be set before the header update because
        // updateMessageView finds every step child inside it.
        stepView = View.inflate(messageItem.itemView?.context, R.layout.bot_message_bill, null)
        // update default values
        updateInteractionHeaderAndFooter(messageItem)
        // Cannot be null here, because it was assigned just above.
        return stepView!!
    }

    override fun enableBillSubscription(messageItem: BotInteractionMessageItem, billId: String?) {
        // Requires a loaded bill, because the toggle's click handler sends the bill's consumerNo.
        if(botEntityId != null && billId != null && oneLinkBill != null) {
            // When there is no stored status, it asks BotItemHelper. The toggle appears only for a
            // successful result that carries data, and a failure is only logged.
            if(billSubscribed == null) {
                BotItemHelper.instance
                                .getMerchantBillSubscriptionStatus(
                                        botEntityId!!,
                                        billId
                                )
                                .observeOnce(messageItem.itemView!!.context as LifecycleOwner, { result ->
                                    if(result.success && result.data != null) {
                                        showBillSubscriptionToggle(messageItem, result.data!!)
                                    } else {
                                        Timber.tag(TAG).d(result.errorMessage)
                                    }
                                })
            } else {
                // Reuses the stored status instead of making another lookup.
                showBillSubscriptionToggle(messageItem, billSubscribed!!)
            }
        }
    }

    override fun showBillSubscriptionToggle(messageItem: BotInteractionMessageItem, billSubscribed: Boolean) {
        // The base setup runs first, so the listener set below replaces any click listener already
        // on the button.
        super.showBillSubscriptionToggle(messageItem, billSubscribed)

        stepView?.let {
            (it.findViewById(R.id.btnUpdateBillSubscription) as TextView?)?.let {
                it.setOnClickListener {
                    // A click does nothing if the bill has no consumer number.
                    val consumerNo = oneLinkBill?.consumerNo ?: return@setOnClickListener
                    val buttonText = (it as TextView).text.toString()
                    // Sends the opposite of the status the toggle was shown with. For example, if
                    // it was shown as subscribed (true), the click requests false.
                    messageItem.performClickForAction(
                            BotInteractionMessageItem.InteractionAction.UpdateBillSubscription(
                                text = buttonText,
                                consumerId = consumerNo,
                                billSubscribed = !billSubscribed
                            )
                    )
                }
            }
        }
    }

    override fun updateInteractionHeaderAndFooter(messageItem: BotInteractionMessageItem) {
        mapId?.let {
            // The bill is fetched only if none is loaded yet or the loaded one is still payable.
            // Otherwise control falls through to a plain redraw from the cached values.
            if (oneLinkBill == null || oneLinkBill!!.isPayable()) {
                // A call made while a request is in flight returns below without fetching or
                // redrawing, and the pending callback does the redraw.
                if (!networkCallInProgress) {
                    networkCallInProgress = true
                    OneLinkBillDetailsHelper.getOneLinkBillDetails(it).observeOnce(messageItem.itemView!!.context as LifecycleOwner, { event ->
                        networkCallInProgress = false
                        // A consumed event is skipped, so a second delivery of the same result
                        // does not reapply it.
                        if (!event.consumed) {
                            oneLinkBill = event.consume()

                            // Set bill amount
                            title = "Rs. ${oneLinkBill?.formattedPayableAmount}"

                            // Set bill due date
                            subTitle = "Due: ${oneLinkBill?.parsedDueDate}"

                            // The checks run in order and the first true one wins. Only a payable
                            // bill gets a Pay action, and a bill that matches none of the checks
                            // shows "Unavailable".
                            action = if (oneLinkBill?.isPayable() == true) {
                                InteractionAction.PayOneLinkBill("Pay", oneLinkBill!!)
                            } else if (oneLinkBill?.isPaid() == true) {
                                InteractionAction.None("Paid")
                            } else if (oneLinkBill?.isOverDue() == true) {
                                InteractionAction.None("Overdue")
                            } else if (oneLinkBill?.isPaymentBlocked() == true) {
                                InteractionAction.None("Payment not allowed")
                            } else {
                                InteractionAction.None("Unavailable")
                            }

                            updateMessageView(messageItem)
                        }
                    })
                }

                // Returns without redrawing, because the view is updated in the fetch callback.
                return
            }
        }

        // Reached when mapId is null or the cached bill is no longer payable.
        updateMessageView(messageItem)
    }

    /**
     * The consumer name and number are written and shown only when present, so otherwise they keep
     * their layout state. Every redraw hides the PDF area and loader, shows the details, and
     * writes the header title, subtitle and action text taken from the fields set during the
     * fetch.
     */
    override fun  updateMessageView(messageItem: BotInteractionMessageItem) {

        //Consumer name
        val consumerName = oneLinkBill?.billCustomerName
        if (!consumerName.isNullOrBlank()) {

            (stepView?.findViewById(R.id.txtBillConsumerName) as TextView?)?.let {
                it.text = consumerName
            }

            (stepView?.findViewById(R.id.txtBillConsumerName) as TextView?)?.let {
                it.visibility = View.VISIBLE
            }

            (stepView?.findViewById(R.id.labelBillConsumerName) as TextView?)?.let {
                it.visibility = View.VISIBLE
            }
        }

        //Consumer no.
        if (oneLinkBill?.consumerNo != null) {
            (stepView?.findViewById(R.id.txtBillConsumerNumber) as TextView?)?.let {
                it.text = oneLinkBill?.consumerNo
            }
            (stepView?.findViewById(R.id.txtBillConsumerNumber) as TextView?)?.let {
                it.visibility = View.VISIBLE
            }

            (stepView?.findViewById(R.id.labelBillConsumerNumber) as TextView?)?.let {
                it.visibility = View.VISIBLE
            }
        }


        //Bill subscribe button
        enableBillSubscription(messageItem,mapId)

        //Bill Amount
        (stepView?.findViewById(R.id.txtBillAmount) as TextView?)?.let {
            it.text = title
        }


        //Remove PDF viewer and loader
        (stepView?.findViewById(R.id.lytBillPDF) as LinearLayout?)?.let {
            it.visibility = View.GONE
        }
        (stepView?.findViewById(R.id.loader) as ProgressBar?)?.let {
            it.visibility = View.GONE
        }

        //Show bill details
        (stepView?.findViewById(R.id.lytBillDetails) as LinearLayout?)?.let {
            it.visibility = View.VISIBLE
        }

        //Bill header title
        (messageItem.itemView?.findViewById(R.id.txtInteractionTitle) as TextView?)?.let {
            it.text = title
        }

        //Bill header sub-title
        (messageItem.itemView?.findViewById(R.id.txtInteractionSubtitle) as TextView?)?.let {
            it.text = subTitle
        }

        (messageItem.itemView?.findViewById(R.id.txtInteractionSubtitle) as TextView?)?.let {
            it.visibility = View.VISIBLE
        }

        //Bill header action
        (messageItem.itemView?.findViewById(R.id.btnInteractionAction) as Button?)?.let {
            it.visibility = View.VISIBLE
        }

        (messageItem.itemView?.findViewById(R.id.btnInteractionAction) as Button?)?.let {
            it.text = action?.actionText
        }

        // The icon's visibility is set in both branches, so every redraw matches the current paid
        // state.
        if(oneLinkBill?.isPaid() == true) {
            (messageItem.itemView?.findViewById(R.id.icInteractionComplete) as ImageView?)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            (messageItem.itemView?.findViewById(R.id.icInteractionComplete) as ImageView?)?.let {
                it.visibility = View.GONE
            }
        }
    }


    companion object {
        /**
         * Factory that builds the step from a message.
         */
        fun convert(message: Message): UIBotInteractionStepOneLinkBill {
            return UIBotInteractionStepOneLinkBill(message)
        }
    }
}
