package com.nortenix.app.kotlin.qrcode.ui

import androidx.lifecycle.Observer
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Setup OTP payment APIs
 */
fun PayBotMerchantOTPDirectActivity.setupPayments() {
    payBotMerchantViewModel.paymentsObservable.observe(this, Observer { result: ApiResultUIModel<*>? ->
        result?.let {
            // Hidden for every non-null result, failed or not. Null results are ignored.
            hideProgressDialog()
            // "0" and "-1" mark a failed payment
            if (it.statusCode == "0" || it.statusCode == "-1") {
                uiBot?.message = it.statusDescription
                uiBot?.error = it.statusDescription
            }
            // uiBot must be set before a result arrives. The first callback resets the OTP screen
            // and asks for the MPIN again.
            showConfirmationDialog(
                this,
                uiBot!!,
                { value: SendCallAgainData ->
                    fragment.resetState()
                    showMPINDialog({ mpin ->
                        callTransferApi(mpin)
                    }, value)
                },
                {

                }
            )
        }
    })
}
