/*
 * Answers the server-time request from checkTransactionStatus: it hides the progress dialog, hands
 * a successful Result's data to ValidateTransactionLambda, and on failure shows the generic error
 * and leaves.
 */
package com.nortenix.app.payment.debit_cards

import com.nortenix.common.model.Result

import androidx.lifecycle.Observer

internal class VerifyCardTransactionObserver1(private val activity: VerifyCardTransactionActivity) : Observer<Any?> {
    /** The server's clock: the challenge is checked for expiry against it. */
    override fun onChanged(t: Any?) {
        activity.hideProgressDialog()
        @Suppress("UNCHECKED_CAST")
        val result = t as Result<Any?>
        if (result.success) ValidateTransactionLambda(activity).invoke(result.data)
        else activity.openPreviousScreenAfterError()
    }
}
