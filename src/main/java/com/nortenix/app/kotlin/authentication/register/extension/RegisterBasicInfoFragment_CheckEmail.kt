/*
 * Links the checkEmail result to the basic-info screen: it shows progress while the check runs,
 * then handles a result once. A successful check moves to the mobile-number step and passes
 * userSignUpParams along, while a failed one puts the server's message on the email field.
 */
package com.nortenix.app.kotlin.authentication.register.extension

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.authentication.register.fragment.RegisterBasicInfoFragment
import com.nortenix.common.reObserve
import com.nortenix.common.viewmodel.ApiResultUIModel

internal fun RegisterBasicInfoFragment.setupCheckEmail() {

    registerViewModel.checkEmail.reObserve(this@setupCheckEmail, Observer<ApiResultUIModel<Any>> {
        when {
            // This branch comes first, so while showProgress is true the success event is left
            // unread.
            it.showProgress -> showProgressDialog()

            // Only an unconsumed event is handled, so a repeat delivery of the same result does
            // not navigate twice.
            it.showSuccess?.consumed == false -> {

                hideProgressDialog()

                it.showSuccess?.consume()?.let { result ->

                    if (result.success) {
                        findNavController().navigate(
                            R.id.action_registerBasicInfoFragment_to_registerMobileNumberFragment,
                            bundleOf("args_signUp" to userSignUpParams)
                        )
                    } else {
                        binding.lytEmail.error = result.errorMessage
                    }
                }

            }
        }
    })
}
