/*
 * Shows a top-up bot step whose message text is taken as a transaction id. Details for that id are
 * fetched through TransactionDetailsHelper's live data and cached in transactionMainModel.
 * createStepView inflates the top-up layout and calls updateInteractionHeaderAndFooter, which
 * either starts that fetch (guarded by networkCallInProgress) or goes straight to
 * updateMessageView. updateMessageView fills the consumer, amount and header views from the cached
 * model and hides the loader. The constructor moves the title to subTitle so that title can later
 * hold the formatted amount.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.topup

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import co.weldania.core.dao.Message

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral
import com.nortenix.app.payment.transaction.TransactionDetailsHelper
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.activity.Event
import com.nortenix.common.observeOnce
import com.nortenix.common.utils.CommonUtils

open class UIBotInteractionStepTopUp : UIBotInteractionStepGeneral {
    companion object {
        fun convert(message: Message): UIBotInteractionStepTopUp {
            return UIBotInteractionStepTopUp(message)
        }
    }

    /**
     * This is null when the message has no text; in that case no fetch happens and the views are
     * filled from whatever model is cached.
     */
    var transactionId: String? = null
    /**
     * Only the observer callback sets this, and while it is null each header update may start a
     * fetch.
     */
    var transactionMainModel: TransactionMainModel? = null

    constructor(message: Message) : super(message) {
        message.textString?.let {
            transactionId = it
        }

        // The message's title becomes the subtitle, which frees title for the "Rs." amount set
        // after the fetch.
        subTitle = title
    }

    override fun createStepView(messageItem: BotInteractionMessageItem): View {
        // The view is inflated with no parent, so the caller has to attach the returned view, and
        // each call replaces stepView.
        stepView = View.inflate(
            messageItem.itemView?.context,
            R.layout.bot_message_top_up,
            null
        )
        // This fills or starts loading the new view at once, because updateMessageView writes into
        // stepView.
        updateInteractionHeaderAndFooter(messageItem)

        return stepView!!
    }

    override fun updateInteractionHeaderAndFooter(messageItem: BotInteractionMessageItem) {
        transactionId?.let {
            if (transactionMainModel == null) {
                // The flag keeps repeated binds from starting a second request while one is still
                // pending.
                if (!networkCallInProgress) {
                    networkCallInProgress = true
                    // The item view's context must be a LifecycleOwner or the cast throws, and the
                    // callback clears the in-progress flag before doing anything else.
                    TransactionDetailsHelper.getTransactionDetailNetworkLiveData(it)
                        .observeOnce(
                            messageItem.itemView!!.context as LifecycleOwner,
                            Observer<Event<TransactionMainModel>> { event ->
                                networkCallInProgress = false
                                // If the event was already consumed, the model stays null and a
                                // later update fetches again.
                                if (!event.consumed) {
                                    transactionMainModel =
                                        event.consume() as TransactionMainModel

                                    // After the fetch, the button's action opens the transaction
                                    // details for the loaded model.
                                    action =
                                        BotInteractionMessageItem.InteractionAction.TransactionDetails(
                                            "View Details",
                                            transactionMainModel!!
                                        )


                                    // The amount is formatted by CommonUtils.formatCurrency and
                                    // prefixed with "Rs. ", and it is then used both as the header
                                    // title and as the amount text.
                                    title = "Rs. " + CommonUtils.formatCurrency(
                                        transactionMainModel?.transaction?.amount
                                    )

                                    updateMessageView(messageItem)
                                }
                            })
                }
            } else {
                // With a cached model, the views are refilled without another request.
                updateMessageView(messageItem)
            }

        } ?: run {
            // With no transaction id the views are still filled, but since the model stays null
            // only the title and subtitle carry data.
            updateMessageView(messageItem)

        }

    }

    /**
     * Every lookup is null-safe, so any field missing from the model leaves its view as the layout
     * defines it.
     */
    private fun updateMessageView(messageItem: BotInteractionMessageItem) {
        // The consumer number row shows only when consumerNo is set, and a non-empty
        // consumerNumberLabel replaces the label text while an empty one keeps the layout's label.
        transactionMainModel?.paymentMetaData?.consumerNo?.let { consumerNumber ->
            transactionMainModel?.paymentMetaData?.consumerNumberLabel?.let {
                if (it.isNotEmpty())
                    stepView?.findViewById<TextView>(R.id.labelConsumerNumber)?.text =
                        it
            }

            stepView?.findViewById<TextView>(R.id.txtTopUpConsumerNumber)?.text =
                consumerNumber
            stepView?.findViewById<TextView>(R.id.txtTopUpConsumerNumber)?.visibility =
                View.VISIBLE
            stepView?.findViewById<TextView>(R.id.labelConsumerNumber)?.visibility =
                View.VISIBLE
        }

        // Falls back to the 1Link bill's customer name when no consumer name is set
        (transactionMainModel?.paymentMetaData?.consumerName
            ?: transactionMainModel?.paymentMetaData?.oneLinkBill?.billCustomerName)
            ?.let { consumerName ->
                stepView?.findViewById<TextView>(R.id.txtTopUpCustomerName)?.text =
                    consumerName
                stepView?.findViewById<TextView>(R.id.txtTopUpCustomerName)?.visibility =
                    View.VISIBLE
                stepView?.findViewById<TextView>(R.id.labelConsumerName)?.visibility =
                    View.VISIBLE
            }

        // After a fetch this is the "Rs." amount; before any model loads it is whatever title the
        // step already holds.
        stepView?.findViewById<TextView>(R.id.txtTopUpAmount)?.text =
            title
        // The loader is hidden and the details are shown on every call, even when the model is
        // still null.
        stepView?.findViewById<ProgressBar>(R.id.loader)?.visibility =
            View.GONE
        stepView?.findViewById<LinearLayout>(R.id.lytTopUpDetails)?.visibility =
            View.VISIBLE


        // The header shows the amount as its title and the original message title as its subtitle.
        messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionTitle)?.text =
            title
        messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.text =
            subTitle
        messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.visibility =
            View.VISIBLE
        messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.visibility =
            View.VISIBLE

        messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.text =
            action?.actionText

        // The completion icon is shown every time the view is filled.
        messageItem.itemView?.findViewById<ImageView>(R.id.icInteractionComplete)?.visibility =
            View.VISIBLE

    }
}
