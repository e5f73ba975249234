package com.nortenix.app.payment.debit_cards

import com.nortenix.app.payment.debit_cards.model.TransactionStatus

import com.nortenix.app.R

/**
 * data may be null, and the activity is captured at construction.
 */
internal class ValidateTransactionLambda(private val activity: VerifyCardTransactionActivity) : Function1<Any?, Any?> {
    /**
     * data is the server's epoch time; the challenge lapses timeOut seconds after its message
     * time. A lapsed one is stored as expired and the screen closes after saying so.
     */
    override fun invoke(data: Any?): Any? {
        val transaction = activity.cardTransactionData ?: return Unit
        val sentAt = transaction.msgTime?.toLongOrNull()
        val timeOutSeconds = transaction.timeOut?.toLongOrNull()
        val now = data as? Long
        if (sentAt != null && timeOutSeconds != null && now != null && now > sentAt + timeOutSeconds * 1000) {
            activity.saveNotificationStatusToDB(transaction, TransactionStatus.EXPIRED)
            activity.showErrorDialog(message = activity.getString(R.string.transaction_expired),
                dialogCloseListener = ValidateTransactionDialogListener(activity))
        }
        return Unit
    }
}
