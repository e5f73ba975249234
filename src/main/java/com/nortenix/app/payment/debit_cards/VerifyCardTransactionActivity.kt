package com.nortenix.app.payment.debit_cards

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.debit_cards.model.TransactionStatus
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.debitcard.visa_transaction_verification.model.CardTransactionData
import com.nortenix.debitcard.visa_transaction_verification.viewmodel.VerifyCardTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyCardTransactionActivity : BasePaymentActivity() {

    /**
     * Koin resolves this lazily on first read, and the instance survives configuration changes
     * like any ViewModel.
     */
    val verifyCardTransactionViewModel by viewModel<VerifyCardTransactionViewModel>()

    @JvmField
    var isCameFromPush = false

    /**
     * Stays null until set, and saveNotificationStatusToDB accepts a null here.
     */
    @JvmField
    var cardTransactionData: CardTransactionData? = null

    external override fun onCreate(savedInstanceState: Bundle?)
    override external fun onBackPressed()
    external fun checkTransactionStatus(transactionStatus: TransactionStatus)
    external fun showMPINDialog(sendCallAgainData: SendCallAgainData)
    external fun openPreviousScreenAfterError()
    external fun openPreviousScreen()
    external fun showToastAndExit(toastMessage: String)

    external fun saveNotificationStatusToDB(
        cardTransactionData: CardTransactionData?, transactionStatus: TransactionStatus?
    )

    companion object {
        // The external members are implemented in this native library.
        init {
            // Every external member throws UnsatisfiedLinkError unless this load has succeeded
            // first.
            System.loadLibrary("dilates")
        }

        // @JvmStatic adds a static method on the activity class, so callers need no Companion
        // instance.
        @JvmStatic
        external fun `_access$approveVCASTransaction`(activity: VerifyCardTransactionActivity, mpin: String)
    }
}
