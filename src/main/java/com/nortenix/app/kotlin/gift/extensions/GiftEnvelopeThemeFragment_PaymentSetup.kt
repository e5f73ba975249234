/*
 * Gift envelope payment runs in two stages as extension functions on the theme fragment. sendGift
 * sends a confirmation request, and a successful response is stored in confirmationResponse. The
 * response is then shown in a confirmation dialog, followed by an MPIN dialog. The entered MPIN
 * goes to callFinalSendingApi, which builds or reuses the shared request, uploads any recorded
 * voice note first, and then asks the view model to transfer. paymentSetup must be observing
 * beforehand, since the transfer result only arrives through getGiftTransferState; it either posts
 * the gift message and opens the success screen or routes errors back into the MPIN or resend
 * path.
 */
package com.nortenix.app.kotlin.gift.extensions

import com.nortenix.common.reObserve

import android.app.Dialog
import android.content.Intent
import android.widget.Button
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.GiftEnvelopeSuccessActivity
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeThemeFragment
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeTransferResponse
import com.nortenix.app.kotlin.gift.model.SendGiftEnvelopeConfirmRequest
import com.nortenix.app.kotlin.gift.model.SendGiftEnvelopeTransferRequest
import com.nortenix.app.kotlin.media.UploadFileResponse
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonUtils
import java.io.File

fun GiftEnvelopeThemeFragment.sendGift(
    uiUser: UIUser?,
    amount: Float,
    currentlySelectedTheme: String?,
) {
    // The destination is the local part of the user's entity ID, which must be non-null or the
    // call throws.
    val request = SendGiftEnvelopeConfirmRequest(
        envelopeThemeId = currentlySelectedTheme,
        subAction = "walletToWalletConfirmation",
        destination = ChatHelper.getJidLocalPart(uiUser?.entityID!!),
        receiverName = consumerProfile?.cnicName,
        transactionAmount = amount.toDouble(),
    )

    showProgressDialog("Please wait...")
    // Security params must be generated before the request is sent; if generation fails, the
    // spinner is hidden and nothing is sent.
    if (request.generateSecurityParamsForActivity(activity as BaseActivity)) {
        giftEnvelopeViewModel.giftEnvelopeConfirm(request).reObserve(this) { result ->
            hideProgressDialog()
            if (result.success && result.data != null) {
                // Stored on the fragment so later MPIN retries in paymentSetup can reuse the same
                // confirmation.
                this.confirmationResponse = result.data as PaymentRequestTransactionResponse
                showConfirmationDialog(
                    destinationId = uiUser?.entityID!!,
                    confirmationResponse = result.data!!,
                )
            } else {
                // Any failure, including success with null data, shows the server's error text.
                showAlertMessageDialog(
                    AlertType.Error,
                    "Sorry",
                    result.errorMessage.toString(),
                    null
                )
            }
        }
    } else {
        hideProgressDialog()
    }
}

fun GiftEnvelopeThemeFragment.showConfirmationDialog(
    destinationId: String,
    confirmationResponse: PaymentRequestTransactionResponse
) {
    // The recipient is looked up again by entity ID so the dialog can show their display ID and
    // image; a null user just leaves those fields empty.
    ChatHelper.getUserByEntityId(destinationId).reObserve(this@showConfirmationDialog) { result ->
        val user = result.data as UIUser?
        PaymentConfirmationDialog(
            context = requireContext(),
            shouldShowDetails = true,
            contactName = consumerProfile?.cnicName,
            contactNortenixID = user?.norteNixIdForDisplay,
            contactImageUrl = user?.imageUrl,
            selectedPaymentSource = PaymentSourceSealed.SourceWallet(Wallet()),
            transactionResponse = confirmationResponse,
            onNextClick = {
                // Ask for the MPIN to confirm the payment
                showMPINDialog(user, confirmationResponse)
            },
        ).show()
    }
}

/**
 * A static fee explanation dialog whose only way to close is its own close button.
 */
fun GiftEnvelopeThemeFragment.showFeeDialog() {
    val feeDetailsDialog = Dialog(requireContext())
    feeDetailsDialog.setContentView(R.layout.dialog_fee_details)
    // Taps outside do not close the dialog.
    feeDetailsDialog.setCanceledOnTouchOutside(false)
    feeDetailsDialog.findViewById<Button>(
        R.id.nortenixIDHint_closeButton
    ).apply {
        this.setOnClickListener {
            feeDetailsDialog.dismiss()
        }
    }
    feeDetailsDialog.show()
}

/**
 * sendCallAgainData is passed on retries from paymentSetup so the dialog can resend; fraudParams
 * is forwarded unchanged to the transfer call.
 */
fun GiftEnvelopeThemeFragment.showMPINDialog(
    user: UIUser?,
    confirmationResponse: PaymentRequestTransactionResponse,
    sendCallAgainData: SendCallAgainData? = null,
    fraudParams: FraudParams? = null
) {
    // The amount shown is the total charged, not the gift amount: for example, 500.0 plus
    // convenience charges of 10 displays as the formatted 510.0.
    MPINVerificationDialog.build(context = requireActivity(),
        title = getString(R.string.enter_mpin_text),
        sendCallAgainData = sendCallAgainData,
        onNext = { mPin ->
            callFinalSendingApi(
                uiuser = user,
                amount = confirmationResponse.transactionAmount.toFloat(),
                mPin = mPin,
                fraudParams = fraudParams
            )
        },
        onCancel = {
        },
        block = {
            val data = confirmationResponse

            reasonTitle = "Sending"
            amount =
                "Rs. ${
                    CommonUtils.formatCurrency(
                        (data.transactionAmount + data.convenienceCharges.toDouble())
                    )
                }"
            targetImageUrl = user?.imageUrl
            targetName = consumerProfile?.cnicName ?: ""
            targetSubTitle = user?.norteNixIdForDisplay
            btnSingleTitle = "SEND MONEY"
        }).show()
}

/**
 * The transfer result arrives here as a one-shot event; consume() keeps a configuration change or
 * re-subscription from handling the same result twice.
 */
fun GiftEnvelopeThemeFragment.paymentSetup() {
    giftEnvelopeViewModel.getGiftTransferState().observe(this@paymentSetup) { data ->
        data.showSuccess?.consume()?.also { result ->
            hideProgressDialog()
            if (result.success) {

                // If targetUIUser is null, a successful transfer gets no chat message and no
                // success screen.
                if (targetUIUser != null) {
                    // send Custom message
                    chatMessagesViewModel.sendGiftEnvelopeMessage(
                        giftEnvelopeID = (result.data!! as GiftEnvelopeTransferResponse).giftEnvelopeId!!,
                        opponentUserEntityID = targetUIUser?.entityID!!
                    ).reObserve(this@paymentSetup) {
                        // The success screen opens whatever the outcome of sending the chat
                        // message.
                        hideProgressDialog()
                        val intent = Intent(context, GiftEnvelopeSuccessActivity::class.java)
                        intent.putExtra("extras_user", targetUIUser)
                        // The amount and theme come from the fragment's fields, not from the
                        // transfer response.
                        intent.putExtra("extras_amount", amount.toString())
                        intent.putExtra("extras_theme", currentlySelectedTheme)
                        intent.putExtra(
                            "extras_transaction_id",
                            (result.data as GiftEnvelopeTransferResponse?)?.transactionId
                        )
                        // The result comes back to the fragment's onActivityResult with this
                        // request code.
                        startActivityForResult(intent, 5840)
                    }
                }
            } else {
                (activity as BasePaymentActivity?)?.handleErrors(result, { data ->
                    if (data.shouldShowMpinDialog) {
                        // This requires confirmationResponse from an earlier sendGift, or the
                        // non-null assertion throws.
                        showMPINDialog(
                            user = targetUIUser,
                            confirmationResponse = confirmationResponse!!,
                            sendCallAgainData = data
                        )
                    } else if (data.tokenExpiredCallApiAgain) {
                        // When the token has expired, the transfer is resent with the MPIN the
                        // error handler returns, or an empty string if none; a missing
                        // confirmation makes the amount 0.
                        callFinalSendingApi(
                            uiuser = targetUIUser,
                            amount = confirmationResponse?.transactionAmount?.toFloat() ?: 0f,
                            mPin = data.mpin ?: ""
                        )
                    }
                })
            }
        }
    }

}

fun GiftEnvelopeThemeFragment.callFinalSendingApi(
    uiuser: UIUser?,
    amount: Float,
    mPin: String,
    fraudParams: FraudParams? = null,
) {
    // The request is built only once and reused on retries, so an uploaded voiceNoteId and any
    // fraud fields survive later calls.
    if (request == null) {
        request = SendGiftEnvelopeTransferRequest(
            envelopeThemeId = currentlySelectedTheme,
            destination = ChatHelper.getJidLocalPart(uiuser?.entityID!!),
            messageText = message,
            transactionAmount = amount,
            receiverName = consumerProfile?.cnicName,
            subAction = "walletToWalletTransfer",
        )
    }

    // A fraud OTP step turns the same request into a verification call by replacing its OTP,
    // transaction ID and subAction.
    fraudParams?.apply {
        request?.otp = fraudOTP
        request?.transactionId = transactionId
        request?.subAction = "verifyFraudOtp"
    }

    showProgressDialog()
    // A false or null result from security generation ends the flow with the spinner hidden.
    if (request?.generateSecurityParamsForActivity(
            activity = activity as BaseActivity
        ) == true
    ) {

        // The upload runs only when a recording exists and has not been uploaded yet; a retry
        // after a successful upload goes straight to the transfer.
        if (audioFilePath.isNullOrBlank().not() && request?.voiceNoteId.isNullOrBlank()) {
            val mimeType = Helper.getMimeTypeFromExtension("mp3")
            ChatHelper.uploadFile(
                filePath = audioFilePath.toString(),
                name = "",
                mimeType = mimeType!!,
                sourceID = ChatHelper.getCurrentUser()!!.entityID!!,
                destinationID = uiuser?.entityID!!,
                isGroup = false
            ).reObserve(this@callFinalSendingApi) { result ->
                if (result.success && result.data != null) {
                    val response = result.data as UploadFileResponse
                    if (response.uploadSuccessful) {
                        request?.voiceNoteId = response.url?.split("/")?.last()
                        val audioDestinationFilePath =
                            Helper.getLocalStoragePath("audio/mp3") + request?.voiceNoteId
                        val audioFile = File(audioDestinationFilePath)
                        val oldAudioFile =
                            File(audioFilePath.toString())
                        // The local recording is renamed under the storage path with its uploaded
                        // ID, and audioFilePath is updated so later steps point to the moved file.
                        oldAudioFile.renameTo(audioFile)
                        audioFilePath = audioDestinationFilePath
                        request?.apply {
                            // The transfer starts only after the upload, and its result is
                            // delivered to paymentSetup's observer.
                            giftEnvelopeViewModel.giftEnvelopeTransfer(this, mPin)
                        }
                    } else {
                        hideProgressDialog()
                        showAlertMessageDialog(
                            AlertType.Error,
                            "Could not upload!",
                            response.errorMessage.toString(),
                            null
                        )
                    }
                } else {
                    // The upload request itself failed; the non-null assertion expects an error
                    // message in this case.
                    hideProgressDialog()
                    showAlertMessageDialog(
                        AlertType.Error,
                        "Could not upload!",
                        result.errorMessage!!,
                        null
                    )
                }
            }
        } else {
            // With no voice note, or one already uploaded, the transfer is sent straight away.
            request?.apply {
                giftEnvelopeViewModel.giftEnvelopeTransfer(this, mPin)
            }
        }
    } else {
        hideProgressDialog()
    }
}
