/*
 * Extension functions on DashboardHomeFragment open the debit-card management screen after an MPIN
 * check. showDebitCardMpinDialog asks for the MPIN and requests a payment token tagged
 * "DebitCardCall". setupPayments watches the token result and acts only while mapTokenCall marks
 * that tag. On success it launches CardsManagementActivity; on failure the error goes to the host
 * payment activity, which may reopen the dialog with retry data.
 */
package com.nortenix.app.kotlin.home.extension

import com.nortenix.common.reObserve
import android.content.Intent
import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.home.fragment.DashboardHomeFragment
import com.nortenix.app.payment.debit_cards.CardsManagementActivity
import com.nortenix.common.R
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

fun DashboardHomeFragment.setupPayments() {
    reObserve(paymentsViewModel.paymentTokenUIState, this,
        Observer { result ->

            if (result.showSuccess != null && paymentsViewModel.mapTokenCall.get("DebitCardCall") == true) {
                // The result is taken through consume with the same tag; a null return skips the
                // whole block.
                result.showSuccess?.consume("DebitCardCall")?.let {
                    // Clearing mapTokenCall drops the DebitCardCall flag, so later emissions fail
                    // the check above until the flag is set again.
                    paymentsViewModel.mapTokenCall.clear()
                    hideProgressDialog()

                    // The progress dialog is already hidden, so both outcomes start with no
                    // spinner on screen.
                    if (it.success)
                        startActivity(Intent(requireContext(), CardsManagementActivity::class.java))
                    else
                        (activity as? BasePaymentActivity)?.handleErrors(it, { data ->
                            // Ask for the MPIN again when the server requests it
                            if (data.shouldShowMpinDialog) {
                                // Passing the server's data lets the dialog resend the call
                                // instead of starting fresh.
                                showDebitCardMpinDialog(data)
                            }
                        })
                }
            }
        })
}

/**
 * The default null opens a fresh prompt with no retry data.
 */
fun DashboardHomeFragment.showDebitCardMpinDialog(sendCallAgainData: SendCallAgainData? = null) {
    MPINVerificationDialog.build(
        requireActivity(),
        getString(com.nortenix.app.R.string.text_mpin_activate_debit_card),
        sendCallAgainData,
        onNext = {
            showProgressDialog("Please wait...")
            paymentsViewModel.getPaymentToken(it, "DebitCardCall")
        },
        onCancel = {

        }
    ) {
    }.show()
}
