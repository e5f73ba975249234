package com.nortenix.app.payment.ibft.extension

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessActivity
import com.nortenix.app.kotlin.common.activity.PaymentSuccessData
import com.nortenix.app.payment.ibft.fragment.BeneficiaryTransferFragment
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Same once-only handling as SetupPaymentsObserver, but it sets no refresh flag on the previous
 * screen.
 */
class BeneficiaryPaymentsObserver(
    private val fragment: BeneficiaryTransferFragment
) : Observer<ApiResultUIModel<*>> {

    override fun onChanged(model: ApiResultUIModel<*>?) {
        when {
            model?.showProgress == true -> {
                fragment.showProgressDialog()
            }

            // The consumed flag keeps a redelivered value from reopening the success screen.
            model?.showSuccess?.consumed == false -> {
                fragment.hideProgressDialog()

                val result: Result<*>? = model.showSuccess?.consume()

                // A null result matches neither branch and is ignored after hiding progress.
                when (result?.success) {
                    true -> {
                        // Any non-String data throws ClassCastException.
                        val transactionId = result.data as String?

                        fragment.startActivityForResult(
                            PaymentSuccessActivity.buildActivityIntent(
                                context = fragment.requireContext(),
                                paymentSuccessData = PaymentSuccessData(
                                    amount = fragment.ibftTransferRequest?.amount?.toDouble(),
                                    destImageUrl = fragment.bankData?.absoluteLogoUrl,
                                    destName = fragment.ibftTransferRequest?.accountTitle,
                                    destSubTitle = fragment.ibftTransferRequest?.accountNumber,
                                    transactionId = transactionId
                                )
                            ), 5840
                        )
                    }
                    // Errors reach handleErrors only when the host is a BasePaymentActivity;
                    // otherwise they are dropped.
                    false -> {
                        (fragment.activity as? BasePaymentActivity)?.handleErrors(
                            result = result,
                            onSendCallAgain = IbftSendCallAgainHandler(fragment),
                            onCancel = IbftPaymentNoOpAction
                        )
                    }
                    null -> Unit
                }
            }
        }
    }
}
