/*
 * Follows the wallet-status call made with the confirmed MPIN. A progress dialog shows while the
 * call runs. On success, fingerprint sign-in is enabled with that MPIN and a success alert closes
 * the activity. On failure, the activity's error handling gets one handler that retries and one
 * that clears the MPIN and finishes.
 */
package com.nortenix.app.payment.profile.createMPINnew.extension

import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.payment.profile.createMPINnew.fragment.NewConfirmMPINFragment
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

class ApiResultObserver(
    private val fragment: NewConfirmMPINFragment
) : Observer<ApiResultUIModel<String>> {
    override fun onChanged(apiState: ApiResultUIModel<String>) {
        if (apiState.showProgress) {
            fragment.showProgressDialog("Verifying...")
        } else {
            val showSuccess = apiState.showSuccess
            // The success event is consumed once, so a state delivered again does not enable
            // fingerprint or show the alert a second time.
            if (showSuccess != null && !showSuccess.consumed) {
                val result = showSuccess.consume() as Result<*>?
                if (result != null) {
                    fragment.hideProgressDialog()
                    if (result.success && result.data != null) {
                        FingerprintAuthManager.enableFingerprintAuthentication(fragment.MPIN)
                        // The MPIN is cleared as soon as the fingerprint manager has it, so the
                        // fragment does not keep it.
                        fragment.MPIN = null
                        fragment.showAlertMessageDialogWithCustomImage(
                            AlertType.Success,
                            fragment.getString(R.string.fingerprint_enabled),
                            fragment.getString(R.string.scan_fingerprint),
                            R.drawable.ic_biometric_green,
                            FinishOnPositiveListener(fragment)
                        )
                    } else {
                        (fragment.activity as? BasePaymentActivity)?.handleErrors(result, ConfirmMpinCallAgainHandler(fragment), ClearMpinAndFinishAction(fragment))
                    }
                }
            }
        }
    }
}
