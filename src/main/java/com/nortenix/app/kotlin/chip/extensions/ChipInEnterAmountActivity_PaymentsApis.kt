/*
 * Extension functions run the chip-in wallet-to-wallet payment flow for ChipInEnterAmountActivity.
 * setupPayments must run first: it observes a confirmation stream that opens a confirmation
 * dialog, then an MPIN dialog whose entry calls callTransferApi. It also observes a transfer
 * stream that opens the success screen or retries. Both observers show progress while loading and
 * consume each success event once, so a redelivered value is ignored. The creator user, selected
 * payment source and confirmationResponse are activity state shared across these steps.
 */
package com.nortenix.app.kotlin.chip.extensions

import com.nortenix.common.reObserve

import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.ChipInEnterAmountActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletTransferRequest
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.payment.SendCallAgainData

fun ChipInEnterAmountActivity.setupPayments() {

    chipInWalletViewModel.walletToWalletConfirmation.reObserve(this, Observer { result ->
        if (result?.showProgress == true) {
            showProgressDialog()
        } else if (result?.showSuccess?.consumed == false) {
            hideProgressDialog()
            val data = result.showSuccess?.consume()
            if (data == null) {
                return@Observer
            }

            data.let apiCall@{
                // All three of the success flag, data and transactionResponse must be present,
                // otherwise the error path runs.
                if (it.success && it.data != null && it.data?.transactionResponse != null) {
                    if (creatorUser != null) {
                        // The creator's name is replaced by the profile's cnicName, which later
                        // feeds the MPIN dialog target name and the success screen destName.
                        creatorUser!!.name = it.data?.consumerProfile?.cnicName
                    }
                    // Kept so showSuccessScreen can read transactionAmount after the transfer
                    // finishes.
                    confirmationResponse = it.data?.transactionResponse
                    val consumerName = it.data?.consumerProfile?.cnicName
                    val referenceNo = creatorUser?.norteNixIdForDisplay
                    val imageUrl = creatorUser?.imageUrl
                    // selectedPaymentSource!! throws if no source was chosen, and the MPIN
                    // returned by showMPINDialog is what reaches callTransferApi.
                    PaymentConfirmationDialog(
                        context = this@setupPayments,
                        shouldShowDetails = true,
                        contactName = consumerName,
                        contactNortenixID = referenceNo,
                        contactImageUrl = imageUrl,
                        selectedPaymentSource = selectedPaymentSource!!,
                        transactionResponse = it.data?.transactionResponse!!,
                        onNextClick = { it ->
                            showMPINDialog(
                                onNext = {
                                    callTransferApi(it)
                                },
                            )
                        }
                    ).show()

                } else {
                    // Only a token-expiry retry re-requests confirmation; other errors go to
                    // handleChipInErrors.
                    handleErrors(it, onSendCallAgain = {
                        if (it.tokenExpiredCallApiAgain) {
                            requestPaymentConfirmation()
                        }
                    }, onCancel = {}, onError = {
                        handleChipInErrors(it)
                    })
                }
            }

        }
    })

    // Unlike the confirmation stream, this uses plain observe, and showProgress is read without a
    // null check.
    chipInWalletViewModel.walletToWalletTransfer.observe(this) {
        when {
            it.showProgress -> {
                showProgressDialog()
            }
            it.showSuccess?.consumed == false -> {
                hideProgressDialog()
                val data = it?.showSuccess?.consume()
                if (data != null)
                    if (data.success) {
                        // A successful transfer with null data still opens the success screen,
                        // with an empty transaction id.
                        showSuccessScreen(data.data ?: "")
                    } else {
                        // If retry data asks for MPIN, the dialog reopens with that data. If
                        // instead the token expired, the stored mpin is resent, or an empty string
                        // when it is null.
                        handleErrors(
                            data,
                            onSendCallAgain = {
                                if (it.shouldShowMpinDialog)
                                    showMPINDialog(
                                        onNext = {
                                            callTransferApi(it)
                                        },
                                        sendCallAgainData = it
                                    )
                                else if (it.tokenExpiredCallApiAgain) {
                                    callTransferApi(it.mpin ?: "")
                                }
                        }, onCancel = {})
                    }
            }
        }
    }
}

/**
 * The !! on the current chat user's name, creatorUser.entityID and chipInId throw if any is null.
 * The destination is the JID local part of the creator's entity id.
 */
fun ChipInEnterAmountActivity.callTransferApi(mpin: String, fraudParams: FraudParams? = null) {
    with(
        ChipInWalletToWalletTransferRequest(
            null,
            transactionAmount = chipEnterAmount,
            consumerName = ChatHelper.getCurrentUser()?.name!!,
            receiverName = consumerProfile?.cnicName,
            messageText = "",
            isFriend = true,
            destination = ChatHelper.getJidLocalPart(creatorUser?.entityID!!),
            chipInId = chipInId!!,
        )
    ) {
        // Nothing is launched when generateSecurityParamsForActivity returns false. fraudParams is
        // set on the request only after that check passes.
        if (generateSecurityParamsForActivity(this@callTransferApi)) {
            this.fraudParams = fraudParams
            chipInWalletViewModel.launchWalletToWalletTransfer(this, mpin)
        }
    }
}

fun ChipInEnterAmountActivity.handleChipInErrors(error: ErrorModel) {
    when (error.statusCode) {
        // These four status codes pass an explicit null dialogCloseListener; every other code
        // relies on showErrorDialog's default listener.
        100512, 100513, 100514, 100515 -> showErrorDialog(message = error.message, dialogCloseListener = null)
        else -> showErrorDialog(message = error.message)
    }
}


fun ChipInEnterAmountActivity.showMPINDialog(
    onNext: (mpin: String) -> Unit,
    sendCallAgainData: SendCallAgainData? = null
) {

    MPINVerificationDialog.build(
        this, getString(com.nortenix.app.R.string.title_mpin_bill_payment_authorize),
        sendCallAgainData,
        onNext = { mpin ->
            (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0
            )
            onNext(mpin)
        },
        onCancel = {},
        block = {
            reasonTitle = "Sending"
            amount = "Rs. ${this@showMPINDialog.chipEnterAmount}"
            targetImageUrl = this@showMPINDialog.creatorUser?.imageUrl
            targetName = this@showMPINDialog.creatorUser?.name
            targetSubTitle = this@showMPINDialog.creatorUser?.norteNixIdForDisplay
            btnSingleTitle = "SEND MONEY"
        }).show()
}


fun ChipInEnterAmountActivity.showSuccessScreen(transactionId: String) {
    val intent = PaymentSuccessActivity.buildActivityIntent(this, PaymentSuccessData(
        amount = confirmationResponse?.transactionAmount,
        destImageUrl = creatorUser?.imageUrl,
        destName = creatorUser?.name,
        destSubTitle = creatorUser?.norteNixIdForDisplay,
        transactionId = transactionId,
        wallet = (selectedPaymentSource as? PaymentSourceSealed.SourceWallet)?.wallet,
    ))
    // The outcome returns to onActivityResult under request code 5690.
    startActivityForResult(intent, 5690)

}
