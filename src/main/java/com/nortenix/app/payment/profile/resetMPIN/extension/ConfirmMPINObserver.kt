/*
 * Reacts to MPIN verification results for the reset-MPIN confirm fragment. A progress state shows
 * a dialog. An unconsumed success event is consumed once. If it succeeded with data, the
 * fragment's stored MPIN goes to fingerprint enabling, is cleared, and an alert follows whose
 * positive action ends the activity's flow. Failures go to the activity's error handler, which may
 * ask for the MPIN again or retry with the MPIN carried in the data, each retry calling
 * verifyMpin.
 */
package com.nortenix.app.payment.profile.resetMPIN.extension

import androidx.lifecycle.Observer

import com.nortenix.app.R
import com.nortenix.app.verifyMpin
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.app.payment.profile.resetMPIN.fragment.ConfirmResetMPINFragment
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

class ConfirmMPINObserver(private val fragment: ConfirmResetMPINFragment) :
    Observer<ApiResultUIModel<String>> {
    override fun onChanged(model: ApiResultUIModel<String>?) {
        // Progress is checked first, so an event delivered together with a progress flag is left
        // unconsumed until a later emission without progress.
        if (model?.showProgress == true) {
            fragment.showProgressDialog("Verifying...")
        } else if (model?.showSuccess?.consumed == false) {
            val result: Result<SendCallAgainData?>? =
                model.showSuccess?.consume() as Result<SendCallAgainData?>?
            if (result != null) {
                // The progress dialog is hidden only when a result was actually extracted; a null
                // result leaves it showing.
                fragment.hideProgressDialog()
                if (result.success && result.data != null) {
                    // The verified MPIN is handed over to enable fingerprint login, then cleared
                    FingerprintAuthManager.enableFingerprintAuthentication(fragment.MPIN)
                    fragment.MPIN = null
                    fragment.showAlertMessageDialogWithCustomImage(
                        AlertType.Success,
                        fragment.getString(R.string.fingerprint_enabled),
                        fragment.getString(R.string.scan_fingerprint),
                        R.drawable.ic_biometric_green,
                        object : BaseDialog.DialogCloseListener<Any> {
                            override fun onPositiveAction(value: Any?) {
                                (fragment.activity as ResetMPINActivity?)?.onFinishCall()
                            }

                            // The negative action does nothing, so only the positive action ends
                            // the flow.
                            override fun onNegativeAction(value: Any?) {
                            }
                        }
                    )
                } else {
                    (fragment.activity as? BasePaymentActivity)?.handleErrors(
                        result = result,
                        onSendCallAgain = { data: SendCallAgainData ->
                            fragment.MPIN = null
                            when {
                                // The dialog collects a fresh MPIN and stores it on the fragment
                                // so fingerprint enabling can use it after a later success, then
                                // re-runs verification; cancelling clears it.
                                data.shouldShowMpinDialog -> {
                                    MPINVerificationDialog.build(
                                        context = fragment.requireActivity(),
                                        title = "to enable Fingerprint Authentication",
                                        sendCallAgainData = data,
                                        onNext = { MPIN ->
                                            fragment.MPIN = MPIN
                                            fragment.verifyMpin(MPIN)
                                        }, onCancel = {
                                            fragment.MPIN = null
                                        }
                                    ) {}.show()
                                }

                                // On an expired token, verification repeats with the MPIN carried
                                // in the data, or an empty string when that is null.
                                data.tokenExpiredCallApiAgain -> {
                                    fragment.MPIN = data.mpin
                                    fragment.verifyMpin(data.mpin ?: "")
                                }
                            }
                        },
                        onError = {
                            fragment.MPIN = null
                            fragment.activity?.finish()
                            (fragment.activity as ResetMPINActivity?)?.let {
                                // On error the stored MPIN is dropped, the activity is finished,
                                // and onFinishCall then runs as well.
                                it.onFinishCall()
                            }
                        }
                    )
                }
            }
        }
    }
}
