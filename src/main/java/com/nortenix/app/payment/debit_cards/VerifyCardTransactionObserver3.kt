/*
 * Handles the ECOMM decline result: success stores DECLINED and leaves with a toast, while a
 * failure shows its message and closes the screen through ApproveVCASTransactionSecondLambda.
 */
package com.nortenix.app.payment.debit_cards

import com.nortenix.app.payment.debit_cards.model.TransactionStatus

import com.nortenix.common.model.Result

import androidx.lifecycle.Observer

internal class VerifyCardTransactionObserver3(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        activity.hideProgressDialog()
        @Suppress("UNCHECKED_CAST")
        val result = t as Result<Any?>
        // Storing first lets a reopened notification show DECLINED instead of the action buttons.
        if (result.success) {
            activity.saveNotificationStatusToDB(activity.cardTransactionData, TransactionStatus.DECLINED)
            activity.showToastAndExit("Transaction declined")
        } else {
            activity.handleErrors(result = result, onError = { ApproveVCASTransactionSecondLambda(activity).invoke(it) })
        }
    }
}
