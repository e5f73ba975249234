/*
 * Adds MPIN-gated address handling to AddressListFragment through extension functions. One path
 * starts in initMPinDialog, which asks the host BasePaymentActivity for payment status and then
 * shows either an MPIN-not-set dialog or the verification dialog. The entered MPIN goes to
 * verifyMpin, and the observer registered by setupPayments navigates to the house number screen
 * with the returned data. Editing follows a parallel path: initEditMPinDialog and
 * verifyMpinEditAddress, with setupUpdateRegistered observing the edit result. Both paths share
 * the fragment's addressItem, which selects the address being acted on.
 */
package com.nortenix.app.kotlin.settings.privacy.address.extensions

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINNotSetDialog
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.settings.privacy.address.fragments.AddressListFragment
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.reObserve

/**
 * The optional sendCallAgainData is passed from an earlier failed response, so the dialog can
 * reopen with that context.
 */
fun AddressListFragment.initEditMPinDialog(sendCallAgainData: SendCallAgainData? = null) {
    var mpinDialog = MPINVerificationDialog.build(
        requireActivity(),
        "to update registered address",
        sendCallAgainData,
        false,
        {
            // The entered MPIN triggers the edit request for the currently selected addressItem.
            verifyMpinEditAddress(it)
        },
        {
            // The second callback clears the item's changed flag and drops the selection, so a
            // later edit starts with no address chosen.
            hideProgressDialog()
            addressItem?.notifyChanged(false)
            addressItem = null
        },
        {

        })
    mpinDialog.show()
}

fun AddressListFragment.initMPinDialog(sendCallAgainData: SendCallAgainData? = null) {
    (activity as BasePaymentActivity?)?.callPaymentStatusApi(onMpinReset = {
        MPINNotSetDialog(requireContext(), {
            // Request code 5361 is used for resetting an MPIN and 5360 for creating one, so the
            // two results can be told apart.
            startActivityForResult(Intent(context, ResetMPINActivity::class.java), 5361)
        }, {
            // The dialog's second action reloads the list instead of opening an MPIN screen.
            loadData()
        }).show()
    }, onNotPinGenerated = {
        MPINNotSetDialog(requireContext(), {
            startActivityForResult(Intent(context, NewCreateMPINActivity::class.java), 5360)
        }, {
            loadData()
        }).show()
    }, onAccountActive = {
        var mpinDialog = MPINVerificationDialog.build(
            requireActivity(),
            "to update registered address",
            sendCallAgainData,
            false,
            {
                verifyMpin(it)
            },
            { resetList() },
            { })
        mpinDialog.show()
    })
}

fun AddressListFragment.setupPayments() {
    (activity as BasePaymentActivity?)?.walletViewModel?.let { paymentViewModel ->
        paymentViewModel._walletStatus.reObserve(this, {
            // While the request runs, only the progress dialog is shown; the result is handled
            // once progress ends.
            if (it.showProgress)
                showProgressDialog("Verifying...")
            else {
                val showSuccess = it.showSuccess
                // Checking consumed before consume() stops a re-delivered state from navigating or
                // alerting a second time.
                if (showSuccess != null && !showSuccess.consumed) {
                    showSuccess.consume()?.run {
                        hideProgressDialog()
                        if (this.success && this.data != null) {
                            // The selected address place and the returned data, passed as
                            // "pinBlock", are forwarded to the house number screen.
                            findNavController().navigate(
                                R.id.action_addressListFragment_to_houseNumberFragment,
                                bundleOf(
                                    "addressPlace" to addressItem?.addressPlace,
                                    "pinBlock" to data
                                )
                            )
                        } else {
                            (activity as? BasePaymentActivity)?.handleErrors(this,
                                {
                                    // If the server asks for the MPIN again, the dialog reopens
                                    // with this response; on token expiry the stored MPIN is
                                    // resent, or an empty string if none was stored.
                                    if (it.shouldShowMpinDialog) {
                                        initMPinDialog(it)
                                    } else if (it.tokenExpiredCallApiAgain) {
                                        verifyMpin(it.mpin ?: "")
                                    }
                                },
                                {
                                    // The second error callback resets the list.
                                    resetList()
                                }, {
                                    showAlertMessageDialog(
                                        AlertType.Error,
                                        getString(R.string.dialog_title_sorry), this.errorMessage ?: "",null
                                    )
                                })
                        }
                    }
                }
            }
        })
    }
}

fun AddressListFragment.setupUpdateRegistered() {
    // Mirrors setupPayments, but observes the edit request sent by verifyMpinEditAddress.
    userSettingsViewModel.editRegistedAddress.reObserve(this, {
        if (it.showProgress)
            showProgressDialog("Verifying...")
        else {
            val showSuccess = it.showSuccess
            if (showSuccess != null && !showSuccess.consumed) {
                showSuccess.consume()?.run {
                    hideProgressDialog()
                    if (this.success && this.data != null) {
                        // On success the list is reloaded and the selection cleared, because the
                        // edit is complete.
                        loadData()
                        addressItem = null
                    } else {
                        (activity as? BasePaymentActivity)?.handleErrors(this,
                            {
                                if (it.shouldShowMpinDialog) {
                                    initEditMPinDialog(it)
                                } else if (it.tokenExpiredCallApiAgain) {
                                    verifyMpinEditAddress(it.mpin ?: "")
                                }
                            },
                            {
                            }, {
                                showAlertMessageDialog(
                                    AlertType.Error,
                                    getString(R.string.dialog_title_sorry), this.errorMessage ?: "",null
                                )
                            })
                    }
                }
            }
        }
    })
}

/**
 * The result comes back through _walletStatus, which setupPayments observes.
 */
fun AddressListFragment.verifyMpin(mPin: String) {
    (activity as BasePaymentActivity?)?.walletViewModel?.getWalletStatusWithToken(mPin)

}

fun AddressListFragment.verifyMpinEditAddress(mPin: String) {
    // Nothing is sent when no address is selected or its addressPlace is null.
    addressItem?.addressPlace?.let {
        userSettingsViewModel.editRegistredAddress(it, mPin)
    }
}
