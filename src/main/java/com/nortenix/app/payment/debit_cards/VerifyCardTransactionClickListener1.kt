/*
 * Approve button handler: VCAS challenges open the MPIN dialog with an empty SendCallAgainData,
 * others send an ECOMM approval with flag true, observed by VerifyCardTransactionObserver2.
 */
package com.nortenix.app.payment.debit_cards

import com.nortenix.common.model.payment.SendCallAgainData

import android.view.View

internal class VerifyCardTransactionClickListener1(private val activity: VerifyCardTransactionActivity) : View.OnClickListener {
    /** Approve: a VCAS challenge asks for the MPIN first, an e-commerce one is answered at once. */
    override fun onClick(data: View?) {
        val transaction = activity.cardTransactionData ?: return
        // Matched exactly, so any other type, null included, takes the ECOMM path.
        if (transaction.type == "VCAS") {
            activity.showMPINDialog(SendCallAgainData())
        } else {
            val viewModel = activity.verifyCardTransactionViewModel
            activity.showProgressDialog()
            viewModel.runAsync(function = viewModel.launchVisaCardTransactionECOMM(transaction.transactionId.orEmpty(), true))
                .observe(activity, VerifyCardTransactionObserver2(activity))
        }
    }
}
