/*
 * Observes the ECOMM approval sent by VerifyCardTransactionClickListener1 and hides its progress
 * dialog before anything else.
 */
package com.nortenix.app.payment.debit_cards

import com.nortenix.app.payment.debit_cards.model.TransactionStatus

import com.nortenix.common.model.Result

import androidx.lifecycle.Observer

/**
 * The approval result: approved transactions are stored and the screen closes; errors go to handleErrors.
 */
internal class VerifyCardTransactionObserver2(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        activity.hideProgressDialog()
        @Suppress("UNCHECKED_CAST")
        val result = t as Result<Any?>
        if (result.success) {
            activity.saveNotificationStatusToDB(activity.cardTransactionData, TransactionStatus.APPROVED)
            // Saving comes first because showToastAndExit finishes the activity.
            activity.showToastAndExit("Transaction approved")
        } else {
            // Only onError is given, so a failed approval ends with the error message and then the
            // screen closes.
            activity.handleErrors(result = result, onError = { ApproveVCASTransactionSecondLambda(activity).invoke(it) })
        }
    }
}
