/*
 * Decline button handler: after showing progress it sends a VCAS decline observed by
 * VerifyCardTransactionObserver4, or an ECOMM answer with flag false observed by
 * VerifyCardTransactionObserver3.
 */
package com.nortenix.app.payment.debit_cards

import android.view.View

internal class VerifyCardTransactionClickListener2(private val activity: VerifyCardTransactionActivity) : View.OnClickListener {
    /** Decline: needs no MPIN. */
    override fun onClick(data: View?) {
        val transaction = activity.cardTransactionData ?: return
        val viewModel = activity.verifyCardTransactionViewModel
        activity.showProgressDialog()
        // Any type but "VCAS", null included, is declined through the ECOMM call.
        if (transaction.type == "VCAS") {
            viewModel.runAsync(function = viewModel.launchVisaCardTransactionVCASDeclined(transaction.transactionId.orEmpty()))
                .observe(activity, VerifyCardTransactionObserver4(activity))
        } else {
            viewModel.runAsync(function = viewModel.launchVisaCardTransactionECOMM(transaction.transactionId.orEmpty(), false))
                .observe(activity, VerifyCardTransactionObserver3(activity))
        }
    }
}
