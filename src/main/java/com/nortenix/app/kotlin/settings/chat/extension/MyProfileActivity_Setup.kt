/*
 * Wires MyProfileActivity to two view-model streams: wallet status, which gates email and mobile
 * changes behind MPIN verification, and user info, which fills the profile screen. A protected
 * action sets actionType and opens the MPIN dialog, and the entered PIN goes to
 * getWalletStatusWithToken. When a wallet-status event succeeds, the pending action launches its
 * edit screen with the returned data as "pinBlock". Each event is checked against its consumed
 * flag so it is acted on once.
 */
package com.nortenix.app.kotlin.settings.chat.extension

import android.content.Intent
import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.settings.chat.MyProfileActivity
import com.nortenix.app.kotlin.settings.chat.UpdateEmailAddressActivity
import com.nortenix.app.kotlin.settings.privacy.phone.ChangeMobileNumberActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.reObserve

fun MyProfileActivity.setupPayments() {
    walletViewModel._walletStatus.reObserve(this, Observer { uiModel ->
        if (uiModel.showProgress) {
            showProgressDialog("Verifying...")
        } else {
            val showSuccess = uiModel.showSuccess
            // Only an event not yet consumed is handled, and it is consumed here before its result
            // is used.
            if (showSuccess != null && !showSuccess.consumed) {
                showSuccess.consume()?.let { result ->
                    hideProgressDialog()
                    if (result.success && result.data != null) {
                        when (actionType) {
                            MyProfileActivity.ActionType.EMAIL -> {
                                // actionType is cleared before launching so the pending action
                                // runs once; with null or any other type, a successful result is
                                // ignored.
                                actionType = null
                                val intent = Intent(this, UpdateEmailAddressActivity::class.java)
                                intent.putExtra("consumerProfileInfoResponse",
                                    consumerProfileInfoResponse)
                                intent.putExtra("pinBlock", result.data)
                                startActivityForResult(intent,
                                    5760)
                            }
                            MyProfileActivity.ActionType.MOBILE -> {
                                actionType = null
                                val intent = Intent(this, ChangeMobileNumberActivity::class.java)
                                intent.putExtra("pinBlock", result.data)
                                startActivityForResult(intent,
                                    5492)
                            }
                            else -> {
                            }
                        }
                    } else {
                        // On failure, the MPIN prompt is reopened with the failure data when it
                        // asks for that. If the token expired instead, verification is retried
                        // with the stored PIN, or with an empty one if none is stored. The last
                        // callback shows an error alert with the result's message, blank if it has
                        // none.
                        handleErrors(result,
                            { data ->
                                if (data.shouldShowMpinDialog) {
                                    initMPinDialog(data)
                                } else if (data.tokenExpiredCallApiAgain) {
                                    verifyMpin(data.mpin ?: "")
                                }
                            },
                            {

                            },
                            {
                                showAlertMessageDialog(
                                    AlertType.Error,
                                    getString(com.nortenix.app.R.string.dialog_title_sorry),
                                    result.errorMessage ?: "",
                                    null
                                )
                            })

                    }
                }
            }
        }
    })

    userInfoViewModel._userInfo.reObserve(this, Observer { uiModel ->

        if (uiModel.showProgress) {
            showProgressDialog()
        } else {
            // A null showSuccess also passes this check, so the progress dialog is hidden even
            // when there is no event to handle.
            if (uiModel.showSuccess?.consumed != true) {
                hideProgressDialog()
                uiModel.showSuccess?.consume()?.let { result ->
                    if (result.success && result.data != null) {
                        initViews(result.data!!)
                    } else {
                        // Without profile data the screen has nothing to show, so either dialog
                        // button closes the activity.
                        showErrorDialog(
                            message = result.errorMessage,
                            dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                                override fun onNegativeAction(value: Any?) {
                                    finish()
                                }

                                override fun onPositiveAction(value: Any?) {
                                    finish()
                                }
                            })
                    }

                }
            }

        }
    })
}

fun MyProfileActivity.initMPinDialog(sendCallAgainData: SendCallAgainData? = null) {
    // The prompt text names the pending action; with no action type it is empty.
    val message: String = when (actionType) {
        MyProfileActivity.ActionType.MOBILE -> "to change mobile number"
        MyProfileActivity.ActionType.EMAIL -> "to update email address"
        else -> ""
    }

    // Cancelling does nothing here, so actionType stays set until a later successful result clears
    // it.
    MPINVerificationDialog.build(
        this,
        message,
        sendCallAgainData = sendCallAgainData,
        onNext = { mPin ->
            verifyMpin(mPin)
        },
        onCancel = {
        },
        block = {
        })
        .show()
}

/**
 * Only passes the PIN to the wallet view model; any navigation happens in the wallet-status
 * observer of setupPayments.
 */
fun MyProfileActivity.verifyMpin(mPin: String) {
    walletViewModel.getWalletStatusWithToken(mPin)
}
