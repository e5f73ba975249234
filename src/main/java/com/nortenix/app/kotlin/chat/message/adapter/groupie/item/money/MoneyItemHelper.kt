/*
 * Fills the views of a money-transfer chat bubble from a transaction summary.
 * renderTransactionResponse receives every target view as a parameter, so each caller looks them
 * up and passes them in. It writes texts through setTextFuture, shows or hides the comment layout
 * and report button, and wires the receipt and report buttons to open other screens. When the
 * summary or its transaction is missing, it blanks the amount fields, hides comments and drops the
 * receipt listener so stale values are not shown. The class holds no fields, so callers share the
 * companion instance.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money

import androidx.core.text.HtmlCompat
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import com.nortenix.app.dispute.ui.main.DisputeMainActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItemUtils.Companion.setTextFuture
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.common.utils.CommonUtils

class MoneyItemHelper {

    companion object {
        /**
         * The class has no state, so this single instance is shared by every item that renders
         * money messages.
         */
        val instance = MoneyItemHelper()
    }

    /**
     * Scans backward from the end until it reaches a non-whitespace character, then keeps
     * everything up to it. For example, "hi\n\n" has length 4, i stops at 1, and subSequence(0, 2)
     * gives "hi". When every character is whitespace, i ends at -1 and the result is empty. Null
     * input gives "".
     */
    private fun trimTrailingWhitespace(source: CharSequence?): CharSequence? {
        if (source == null) return ""
        var i: Int = source.length

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source[i])) {
        }
        return source.subSequence(0, i + 1)
    }

    fun renderTransactionResponse(
        moneyMessage: UIMoneyMessage,
        txtHeaderMessage: AppCompatTextView,
        txtHeaderAmount: AppCompatTextView,
        labelComment: AppCompatTextView,
        lytComments: View,
        txtTransactionId: AppCompatTextView,
        txtComment: AppCompatTextView,
        txtAmount: AppCompatTextView,
        txtFeeAmount: AppCompatTextView,
        buttonGetReceipt: Button,
        context: Context,
        buttonReport: Button?,
        isRight: Boolean,
        transactionResponse: TransactionMainModel?
    ) {
        // Without a transaction the amount, id, fee, comment and receipt action are cleared.
        if (transactionResponse?.transaction != null) {
            txtHeaderAmount.visibility = View.VISIBLE


            // Only the first of the other thread users names the header. If there are none,
            // nothing in this block runs, not even the clearing done in the else branch.
            val members = ChatHelper.getOtherChatUsers(moneyMessage.message.thread.users)
            if (!members.isNullOrEmpty()) {
                val remoteUser = ChatHelper.getUserDisplayName(members.first())
                // The direction follows the sender: for a remote display name N, the header reads
                // "YOU SENT N" when the current user sent the money and "N SENT YOU" otherwise.
                val label: String = if (moneyMessage.message.sender.isMe)
                    "YOU SENT $remoteUser" else
                    "$remoteUser SENT YOU"

                val amount = transactionResponse.transaction.amount
                val transactionId = transactionResponse.transaction.transactionId

                val fees =
                    if (isRight)
                        CommonUtils.formatCurrency(transactionResponse.transaction.destChargeAmount)
                    else
                        CommonUtils.formatCurrency(transactionResponse.transaction.destChargeAmount)



                setTextFuture(txtHeaderMessage, label)

                setTextFuture(
                    txtHeaderAmount,
                    "Rs. ${CommonUtils.formatCurrency(amount)}"
                )
                setTextFuture(
                    txtTransactionId,
                    transactionId ?: ""
                )
                setTextFuture(
                    txtAmount,
                    "Rs. ${CommonUtils.formatCurrency(amount)}"
                )
                setTextFuture(txtFeeAmount, "Rs. $fees")

                val comment = moneyMessage.comment
                // A null or blank comment hides the whole comment layout. Otherwise the comment is
                // parsed as HTML and its trailing whitespace is trimmed, so trailing blank lines
                // do not pad the bubble.
                if (comment.isNullOrBlank()) {
                    lytComments.visibility = View.GONE
                } else {
                    lytComments.visibility = View.VISIBLE
                    txtComment.text = trimTrailingWhitespace(HtmlCompat.fromHtml(moneyMessage.comment!!, 0))
                }

                // The report button is hidden only for the non-right case. On the right side its
                // visibility is left as the layout set it.
                if (!isRight && buttonReport != null) {
                    buttonReport.visibility = View.GONE
                }

                // The receipt opens the transaction detail screen with the whole summary model
                // passed under the "transaction" extra.
                buttonGetReceipt.setOnClickListener { view: View? ->
                    val intent = Intent(context, TransactionDetailActivity::class.java)
                    intent.putExtra("transaction", transactionResponse)
                    context.startActivity(intent)
                }

                // The report action opens the dispute screen without any extras.
                buttonReport?.setOnClickListener { view: View? ->
                    val intent = Intent(
                        context,
                        DisputeMainActivity::class.java
                    )
                    context.startActivity(intent)
                }
            }
        } else {
            // These fields are cleared explicitly because the views may still hold text and a
            // listener from an earlier bind.
            setTextFuture(txtHeaderAmount, "")
            setTextFuture(txtTransactionId, "")
            setTextFuture(txtAmount, "")
            setTextFuture(txtFeeAmount, "")
            lytComments.visibility = View.GONE
            buttonGetReceipt.setOnClickListener(null)
        }
    }
}
