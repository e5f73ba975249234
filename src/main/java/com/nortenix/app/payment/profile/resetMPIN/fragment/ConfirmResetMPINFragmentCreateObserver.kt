/*
 * Observes the result of a first step and, on success, clears isCreateMpin on the fragment's
 * securityParams, then calls createMPIN and observes that second result with the fragment as
 * lifecycle owner. If the second result succeeds with data, the observer sets a user-settings
 * flag, marks the activity result OK, and shows a success dialog whose two callbacks both go
 * through navigateToSetupSecurityActivity. A failure at either step hides the progress dialog and
 * shows an error dialog that reports closing back to the fragment.
 */
package com.nortenix.app.payment.profile.resetMPIN.fragment

import android.app.Activity
import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.MPINSetSuccessDialog
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class ConfirmResetMPINFragmentCreateObserver(private val fragment: ConfirmResetMPINFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // Every emitted value must be a Result; the as-cast throws for anything else, including
        // null.
        val state = o as Result<*>

        if (state.success) {
            // The flag is cleared before the params reach createMPIN; a null securityParams skips
            // this and is passed on as null.
            fragment.securityParams?.isCreateMpin = false
            fragment.walletViewModel.run {
                // Each successful first result registers a new observer, tied to the fragment's
                // lifecycle.
                this.createMPIN(fragment.securityParams).observe(fragment, Observer { o ->
                        val result = o as Result<*>
                        // Progress is hidden before branching, so both success and error paths
                        // leave it closed.
                        fragment.hideProgressDialog()
                        // A success whose data is null is treated like a failure and goes to the
                        // error dialog.
                        if (result.success && result.data != null) {
                            CommonSharedPrefUtils.getInstance("user_settings_file").edit()
                                .putBoolean("show_transaction_history", true).apply()
                            // setResult runs only while the fragment is attached, because activity
                            // is null otherwise.
                            if (fragment.activity != null) {
                                fragment.activity!!.setResult(Activity.RESULT_OK)
                            }

                            // The second argument is true only if fingerprint is supported but not
                            // yet enabled. Only the first callback goes on to turn fingerprint on.
                            MPINSetSuccessDialog(
                                fragment.requireContext(),
                                (FingerprintAuthManager.isFingerprintSupported(fragment.requireContext()) && !FingerprintAuthManager.isFingerprintAuthEnabled()),
                                true,
                                { navigateToSetupSecurityActivity(fragment, true, fragment.MPIN)},
                                { navigateToSetupSecurityActivity(fragment, false, null as String?) }).show()
                        } else {
                            fragment.showErrorDialog(message = result.errorMessage, dialogCloseListener = fragment)
                        }

                    })
            }
        } else {
            fragment.hideProgressDialog()
            fragment.showErrorDialog(message = state.errorMessage, dialogCloseListener = fragment)
        }
    }
}

/**
 * After the new MPIN is set: with [enableFingerprint] the MPIN prompt that turns fingerprint on
 * (ShowMPINSetDialogAction), else the reset flow ends by the activity's backToHome rule.
 */
fun navigateToSetupSecurityActivity(fragment: ConfirmResetMPINFragment, enableFingerprint: Boolean, mpin: String?) {
    // MPIN is overwritten before branching, so the non-fingerprint path clears it to null.
    fragment.MPIN = mpin
    if (enableFingerprint) ShowMPINSetDialogAction(fragment).invoke()
    else (fragment.activity as? ResetMPINActivity)?.onFinishCall()
}
