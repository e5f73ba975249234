/*
 * Runs MPIN verification for the privacy settings that need it, then completes the chosen action.
 * showMPINDialog collects the MPIN into the fragment's MPIN field and verifyMpin sends it to the
 * wallet view model. The observer set up by setupPayments receives the status and acts on
 * currentItemId: it either enables fingerprint authentication with the stored MPIN or opens the
 * security questions screen with the returned pin block. setupPayments must be in place before any
 * verification is sent, or the result is not handled here.
 */
package com.nortenix.app.kotlin.settings.privacy.extension

import android.content.Intent
import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.kotlin.settings.privacy.fragment.PrivacySettingsListFragment
import com.nortenix.app.kotlin.settings.privacy.questions.UpdateSecQuesActivity
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.reObserve
import com.nortenix.common.viewmodel.ApiResultUIModel

fun PrivacySettingsListFragment.setupPayments() {

    walletViewModel._walletStatus.reObserve(
        this,
        Observer { walletStatusModel ->
            if (walletStatusModel.showProgress) {
                showProgressDialog("Verifying...")
            } else {
                val showSuccess = walletStatusModel.showSuccess
                // The success event is acted on once: a repeat delivery of an already consumed
                // event does nothing, and run proceeds only when consume() returns non-null.
                if (showSuccess != null && !showSuccess.consumed) {
                    showSuccess.consume()?.run {
                        hideProgressDialog()
                        if (success && data != null) {
                            // Ids other than the two matched here complete nothing, though MPIN is
                            // still cleared below.
                            when (currentItemId) {
                                FINGERPRINT_AUTH -> FingerprintAuthManager.enableFingerprintAuthentication(
                                    MPIN
                                )
                                UPDATE_QUESTIONS -> {
                                    startActivity(
                                        Intent(
                                            context,
                                            UpdateSecQuesActivity::class.java
                                        ).apply {
                                            // On success, the result's data carries the pin block, which is
                                            // passed on as a String extra (the Intent's own data is its URI).
                                            putExtra("pinBlock", this@run.data as String)
                                        }
                                    )
                                }
                            }
                            // MPIN is cleared on every outcome: success, a handled error (a
                            // token-expiry retry then takes back the one it carries), or the
                            // second error callback.
                            MPIN = null
                        } else (activity as? BasePaymentActivity)?.handleErrors(this, { sendCallAgainData ->
                            MPIN = null

                            // When a failure asks for the MPIN again, the dialog reopens with the
                            // retry data for the same action; for fingerprint setup the
                            // fingerprint hint is turned off.
                            if (sendCallAgainData.shouldShowMpinDialog) {
                                when (currentItemId) {
                                    FINGERPRINT_AUTH -> showMPINDialog(
                                        "to enable Fingerprint Authentication",
                                        sendCallAgainData,
                                        false
                                    )
                                    UPDATE_QUESTIONS -> showMPINDialog(
                                        "to update security questions",
                                        sendCallAgainData
                                    )
                                }
                            } else if (sendCallAgainData.tokenExpiredCallApiAgain) {
                                // On token expiry the same request is sent again with the MPIN
                                // carried in the retry data, and the field is restored so a
                                // success can still use it; a null MPIN is sent as an empty
                                // string.
                                MPIN = sendCallAgainData.mpin
                                verifyMpin(sendCallAgainData.mpin ?: "")
                            }
                        }, {
                            MPIN = null
                        })
                    }
                }
            }
        }
    )
}


/**
 * Opens the MPIN dialog. Confirming stores the entered MPIN and starts verification; cancelling
 * clears MPIN before running the caller's onCancel.
 */
fun PrivacySettingsListFragment.showMPINDialog(
    title: String,
    sendCallAgainData: SendCallAgainData? = null,
    showFingerPrintHint: Boolean = true,
    onCancel: () -> Unit = {}
) {
    MPINVerificationDialog.build(requireActivity(),
        title,
        sendCallAgainData,
        showFingerPrintHint,
        onNext = {
            MPIN = it
            verifyMpin(MPIN!!)
        }, onCancel = {
            MPIN = null
            onCancel.invoke()
        }) {
    }.apply {
        show()
    }
}

/**
 * Forwards the MPIN to the wallet view model; the outcome comes back only through the observer set
 * in setupPayments.
 */
fun PrivacySettingsListFragment.verifyMpin(mPin: String) {
    walletViewModel.getWalletStatusWithToken(mPin)
}
