/*
 * Watches the view model's providers list after the packages screen asks for it. On a successful,
 * non-null result it navigates to the phone number screen with the top-up request, a flag allowing
 * the provider to be changed, and the provider list. On failure it shows the error message in a
 * dialog that leaves the screen.
 */
package com.nortenix.app.kotlin.topup.extensions

import com.nortenix.common.reObserve

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.topup.fragment.TopUpPackagesFragment
import com.nortenix.common.dialog.BaseDialog

fun TopUpPackagesFragment.setupProviders() {
    reObserve(topUpViewModel.providersList, this, Observer {
        if (it.showProgress) {
            showProgressDialog()
        } else if (it.showSuccess != null && !it.showSuccess!!.consumed) {
            // The progress dialog is hidden only once an unconsumed event is taken, so an
            // already-consumed event leaves it as it is.
            it.showSuccess?.consume()?.let { result ->
                hideProgressDialog()
                if (result.success && result.data != null) {
                    //Navigate to number fragment
                    findNavController().navigate(
                        R.id.action_topUpPackages_to_topUpPhoneNumber,
                        bundleOf(
                            "extras_top_up_request" to topUpPaymentRequest,
                            "extras_service_provider_change_able" to true,
                            "extra_params_providers_list" to result.data
                        ),
                        null
                    )
                } else {
                    // Both dialog actions navigate up, so closing the error either way returns to
                    // the previous screen.
                    showErrorDialog(
                        message = result.errorMessage,
                        dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                            override fun onPositiveAction(data: Any?) {
                                findNavController().navigateUp()
                            }

                            override fun onNegativeAction(data: Any?) {
                                findNavController().navigateUp()
                            }
                        }
                    )
                }
            }
        }
    })
}
