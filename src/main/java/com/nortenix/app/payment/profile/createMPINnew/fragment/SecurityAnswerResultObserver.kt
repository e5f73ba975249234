/*
 * Reacts to the result of checking the security answers. On success it marks the activity's
 * securityParams as a create-MPIN request and runs CreateMpinWithNewParamsAction, observing that
 * call with the fragment as lifecycle owner. If the call returns data, fingerprint login is
 * enabled with the MPIN when biometrics are on, the MPIN is cleared and the flow moves to the
 * success screen. A failure at either stage shows the error message.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.viewmodel.CreateMpinWithNewParamsAction
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result

class SecurityAnswerResultObserver(
    private val fragment: NewSecurityQuestionAnswerFragment,
    private val view: View
) : Observer<Result<Boolean?>> {
    override fun onChanged(it: Result<Boolean?>) {
        if (it.success) {
            val securityParams = (fragment.activity as NewCreateMPINActivity).securityParams
            if (securityParams != null) {
                // The flag goes on the same securityParams object that is handed to the action
                // below.
                securityParams.isCreateMpin = true
            }

            // The answers and the new MPIN go in one create-mpin call (CreateMpinWithNewParamsAction).
            val walletViewModel = fragment.walletViewModel
            walletViewModel
                .runAsync<ApiResponse<*>>(function = CreateMpinWithNewParamsAction(
                    walletViewModel, (fragment.activity as NewCreateMPINActivity).securityParams!!
                ))
                .observe(fragment, Observer {
                    // Progress is hidden before either branch, so it closes on success and on
                    // failure.
                    fragment.hideProgressDialog()

                    // A success with null data counts as a failure and shows the error dialog.
                    if (it.success && it.data != null) {
                        if (((fragment.activity as NewCreateMPINActivity).isBioMetricOn)) {
                            // The MPIN is read here, before it is set to null below.
                            FingerprintAuthManager.enableFingerprintAuthentication((fragment.activity as NewCreateMPINActivity).MPIN)
                        }

                        (fragment.activity as NewCreateMPINActivity).MPIN = null
                        // Navigation uses the view given to the constructor.
                        view.findNavController()
                            .navigate(R.id.action_secreQuestionAnswerFragment_to_successFragment)
                    } else {
                        fragment.showErrorDialog(message = it.errorMessage)
                    }
                })
        } else {
            // When the answers fail, the create-MPIN call is never started.
            fragment.hideProgressDialog()
            fragment.showErrorDialog(message = it.errorMessage)
        }
    }
}
