/*
 * Chat list item for a received money message, drawn on the left with bindLeft. bind first sets up
 * the bubble through ReplyBaseItem and then renders the transaction with MoneyItemHelper. If the
 * summary is not loaded yet and the context is a BasePaymentActivity, it renders the empty state
 * and asks the activity for the summary once. It then stores the result on the message and
 * re-renders only if the holder still shows this item. Tapping the bubble expands or collapses the
 * details and swaps the arrow icon, and a long press is forwarded to the item view.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money

import android.widget.ImageView
import android.widget.LinearLayout
import android.view.animation.OvershootInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.expandableClass.ExpandableLayout
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.nortenix.common.NorteNixApplication
import com.xwray.groupie.ViewHolder
import timber.log.Timber

class MoneyItemLeft(private val moneyMessage: UIMoneyMessage) : ReplyBaseItem(moneyMessage) {

    /**
     * Log tag used with Timber in bind.
     */
    private val TAG = MoneyItemLeft::class.java.simpleName

    override fun getLayout(): Int {
        return R.layout.widget_money_left_temp
    }

    /**
     * Looks up the views by id on every call. It passes a null report button and isRight = false,
     * so the helper never touches a report button for this item.
     */
    private fun updateWidget(viewHolder: ViewHolder, moneyMessage: UIMoneyMessage) {

        val instance = MoneyItemHelper.instance

        instance.renderTransactionResponse(
            moneyMessage,
            viewHolder.itemView.findViewById(R.id.txtHeaderMessage),
            viewHolder.itemView.findViewById(R.id.txtHeaderAmount),
            viewHolder.itemView.findViewById(R.id.labelComment),
            viewHolder.itemView.findViewById(R.id.lytComments),
            viewHolder.itemView.findViewById(R.id.txtTransactionId),
            viewHolder.itemView.findViewById(R.id.txtComment),
            viewHolder.itemView.findViewById(R.id.txtAmount),
            viewHolder.itemView.findViewById(R.id.txtFeeAmount),
            viewHolder.itemView.findViewById(R.id.buttonGetReceipt),
            viewHolder.itemView.context,
            null,
            false,
            moneyMessage.transactionSummary
        )
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {

        // Null when the context is not a BasePaymentActivity. In that case no fetch happens and
        // the else branch renders whatever summary the message already holds.
        val activity = (viewHolder.itemView.context as? BasePaymentActivity)

        val contentHolder =
            viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)

        val activatedView =
            viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val messageTimeAndSign =
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val itemSign = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)

        init(activatedView, messageTimeAndSign, itemSign)
        super.bindLeft(viewHolder, position, false, null)

        Timber.tag(TAG).v("bind()")

        // Renders right away, which shows the cleared state because the summary is null, so the
        // bubble is not left with old content while the fetch runs.
        if (moneyMessage.transactionSummary == null && activity != null) {
            updateWidget(viewHolder, moneyMessage)
            // networkCallInProgress stops a second request while one is pending. The flag is reset
            // on every response, so a failed or empty response lets the next bind try again.
            if (!networkCallInProgress) {
                networkCallInProgress = true
                // Requires transactionId to be non-null here; a null value throws.
                activity.getTransactionSummary(moneyMessage.transactionId!!) {
                    networkCallInProgress = false
                    if (it.success) {
                        if (it.data != null) {
                            // Cached on the message model, so later binds take the else branch and
                            // skip the fetch.
                            moneyMessage.transactionSummary = it.data
                            // By the time the callback runs, the holder may have been recycled for
                            // another item. Re-rendering only on identity keeps this data out of
                            // an unrelated row.
                            if (viewHolder.item === this@MoneyItemLeft) {
                                updateWidget(viewHolder, moneyMessage)
                            }
                        }
                    }
                }
            }
        } else {
            updateWidget(viewHolder, moneyMessage)
        }

        // Forwards a long press on the bubble to the item view, so item-level long-click handling
        // still fires.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
            .setOnLongClickListener { viewHolder.itemView.performLongClick() }

        contentHolder.setOnClickListener {
            // Toggles from the current state: a collapsed layout expands and shows the up arrow,
            // and an expanded one collapses and shows the down arrow.
            if (viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails).isExpanded) {
                viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails)
                    .collapse()
                viewHolder.itemView.findViewById<ImageView>(R.id.viewToggleDetails)
                    .setImageDrawable(
                        AppCompatResources.getDrawable(
                            NorteNixApplication.instance,
                            R.drawable.ic_downarrow_v_2
                        )
                    )
            } else {
                viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails)
                    .expand()
                viewHolder.itemView.findViewById<ImageView>(R.id.viewToggleDetails)
                    .setImageDrawable(
                        AppCompatResources.getDrawable(
                            NorteNixApplication.instance,
                            R.drawable.ic_uparrow_v_2
                        )
                    )
            }
        }

        // A new overshoot interpolator is set on every bind and applies to the next expand or
        // collapse animation.
        val ob = OvershootInterpolator()
        viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails)
            .setInterpolator(ob)
    }
}
