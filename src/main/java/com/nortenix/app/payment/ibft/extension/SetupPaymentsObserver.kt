package com.nortenix.app.payment.ibft.extension

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Drives the add-beneficiary payment flow: shows progress, opens the success screen once per
 * result, and passes failures to the host activity.
 */
class SetupPaymentsObserver(
    private val fragment: AddBeneficiaryFragment
) : Observer<ApiResultUIModel<*>> {

    override fun onChanged(model: ApiResultUIModel<*>?) {
        when {
            // Progress is checked first, so a pending success is left unconsumed while
            // showProgress is true.
            model?.showProgress == true -> {
                fragment.showProgressDialog()
            }

            // The consumed flag lets each result act only once, so a value redelivered to a new
            // observer does not reopen the success screen.
            model?.showSuccess?.consumed == false -> {
                fragment.hideProgressDialog()

                val result: Result<*>? = model.showSuccess?.consume()

                // A null result matches neither branch, so nothing happens beyond hiding the
                // progress dialog.
                when (result?.success) {
                    true -> {
                        // Tell the previous screen to reload when a new beneficiary was saved
                        if (fragment.ibftTransferRequest?.addBeneficiaryFlag == true) {
                            fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                "extras_refresh", true
                            )
                        }

                        // Any non-String data throws ClassCastException here.
                        val transactionId = result.data as String?
                        val ibftTransferRequest = fragment.ibftTransferRequest

                        fragment.startActivityForResult(
                            PaymentSuccessActivity.buildActivityIntent(
                                context = fragment.requireContext(),
                                paymentSuccessData = PaymentSuccessData(
                                    amount = ibftTransferRequest?.amount?.toDouble(),
                                    destImageUrl = fragment.bankData?.absoluteLogoUrl,
                                    destName = ibftTransferRequest?.accountTitle,
                                    destSubTitle = ibftTransferRequest?.accountNumber,
                                    transactionId = transactionId
                                )
                            ), 5840
                        )
                    }
                    // Errors are handled only when the host is a BasePaymentActivity; any other
                    // host drops them.
                    false -> {
                        (fragment.activity as? BasePaymentActivity)?.handleErrors(
                            result = result,
                            onSendCallAgain = SetupPaymentsResultHandler(fragment),
                            onCancel = SetupPaymentsNoOp
                        )
                    }
                    null -> Unit
                }
            }
        }
    }

}
