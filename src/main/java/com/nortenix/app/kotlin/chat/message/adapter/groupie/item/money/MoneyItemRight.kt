/*
 * Binds a right-side chat bubble for a money transaction: bind prepares the bubble, fills the
 * transaction widget through MoneyItemHelper and adds a tap that expands or collapses the details
 * panel. If the message has no transactionSummary and the host screen is a BasePaymentActivity,
 * bind asks that activity for the summary. It stores the result on the shared UIMoneyMessage and
 * redraws only if the view holder still shows this item. Because the summary is kept on the
 * message object, later binds of the same message skip the request.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money

import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.expandableClass.ExpandableLayout
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.nortenix.common.NorteNixApplication
import com.xwray.groupie.ViewHolder

import timber.log.Timber

/**
 * conversation screen holding view of a transaction for right side
 */
class MoneyItemRight(private val moneyMessage: UIMoneyMessage) : ReplyBaseItem(moneyMessage) {

    private val TAG = MoneyItemRight::class.java.simpleName

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The safe cast gives null for any other host, and a null here turns off the summary
        // request below.
        val basePaymentActivity: BasePaymentActivity? = viewHolder.itemView.context as? BasePaymentActivity
        val clickView = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        // The bubble background, time text and status sign views are passed to init before
        // bindRight runs.
        init(viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background), viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach), viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach))
        super.bindRight(viewHolder, position, false)
        Timber.tag(TAG).v("bind()")
        // The summary is fetched only when it is missing and the host is a BasePaymentActivity.
        // The widget renders at once, with a null summary if it was never loaded.
        if (moneyMessage.transactionSummary == null && basePaymentActivity != null) {
            updateWidget(viewHolder, moneyMessage)
            // networkCallInProgress stops repeated binds from starting parallel requests, and the
            // callback clears it whether or not the call succeeds.
            if (!networkCallInProgress) {
                networkCallInProgress = true
                // transactionId must be non-null at this point, because the !! operator throws for
                // a message without a transaction_id value.
                basePaymentActivity.getTransactionSummary(moneyMessage.transactionId!!) {
                    networkCallInProgress = false
                    if (it.success && it.data != null) {
                        moneyMessage.transactionSummary = it.data
                        // The holder may have been recycled for another item before the response
                        // arrives, so this identity check keeps the result off a different row's
                        // views.
                        if (viewHolder.item === this) {
                            updateWidget(viewHolder, moneyMessage)
                        }
                    }
                }
            }
        } else {
            updateWidget(viewHolder, moneyMessage)
        }

        // click and long click handlers
        viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background).setOnLongClickListener { viewHolder.itemView.performLongClick() }

        // The tap branches on the panel's current isExpanded state and swaps the arrow icon to
        // match, showing the up arrow when open and the down arrow when closed.
        clickView.setOnClickListener {
            // expand/collapse transaction details
            if (viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails).isExpanded) {
                viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails).collapse()
                viewHolder.itemView.findViewById<ImageView>(R.id.viewToggleDetails).setImageDrawable(AppCompatResources.getDrawable(NorteNixApplication.getInstance(), R.drawable.ic_downarrow_v_2))
            } else {
                viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails).expand()
                viewHolder.itemView.findViewById<ImageView>(R.id.viewToggleDetails).setImageDrawable(AppCompatResources.getDrawable(NorteNixApplication.getInstance(), R.drawable.ic_uparrow_v_2))
            }
        }

        // The overshoot interpolator makes the expand and collapse animations pass their target
        // before settling.
        viewHolder.itemView.findViewById<ExpandableLayout>(R.id.layoutMoneyDetails).setInterpolator(OvershootInterpolator())
    }

    /**
     * The nine widget views are looked up on every call and passed with the context and the
     * summary, which may be null, to renderTransactionResponse, so the first draw and the redraw
     * after a fetch use the same path.
     */
    private fun updateWidget(viewHolder: ViewHolder, moneyMessage: UIMoneyMessage) {
        val instance = MoneyItemHelper.instance
        val txtHeaderMessage = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.txtHeaderMessage)
        val txtHeaderAmount = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.txtHeaderAmount)
        val labelComment = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.labelComment)
        val lytComments = viewHolder.itemView.findViewById<RelativeLayout>(R.id.lytComments)
        val txtTransactionId = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.txtTransactionId)
        val txtComment = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.txtComment)
        val txtAmount = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.txtAmount)
        val txtFeeAmount = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.txtFeeAmount)
        val buttonGetReceipt = viewHolder.itemView.findViewById<Button>(R.id.buttonGetReceipt)
        val context = viewHolder.itemView.context
        instance.renderTransactionResponse(moneyMessage, txtHeaderMessage, txtHeaderAmount, labelComment, lytComments, txtTransactionId, txtComment, txtAmount, txtFeeAmount, buttonGetReceipt, context, null, true, moneyMessage.transactionSummary)
    }

    /**
     * This layout is inflated for every money bubble shown on the right side.
     */
    override fun getLayout() = R.layout.widget_money_right_temp

}
