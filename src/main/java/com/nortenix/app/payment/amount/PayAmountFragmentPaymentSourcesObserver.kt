package com.nortenix.app.payment.amount

import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.PaymentSourcesDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.viewmodel.ApiResultUIModel

internal class PayAmountFragmentPaymentSourcesObserver(
    private val fragment: PayAmountFragment,
) : Observer<Any?> {

    /**
     * Progress is shown while loading. consume() makes each success open the dialog once, even if
     * the value is delivered again.
     */
    override fun onChanged(value: Any?) {
        val uiModel = value as ApiResultUIModel<*>
        if (uiModel.showProgress) {
            fragment.showProgressDialog()
        } else if (uiModel.showSuccess != null &&
            !uiModel.showSuccess!!.consumed
        ) {
            fragment.hideProgressDialog()
            val response = uiModel.showSuccess?.consume()
            if (response != null) {
                if (response.success && response.data != null) {
                    // The list is kept on the fragment so the selection callback can use it after
                    // the dialog closes.
                    fragment.allPaymentSourceList = response.data?.toMutableList() ?: mutableListOf()
                    PaymentSourcesDialog(
                        fragment.activity!!,
                        fragment.allPaymentSourceList,
                        PayAmountPaymentSourceSelection(fragment)
                    ).show()
                } else {
                    (fragment.activity as? BasePaymentActivity)?.handleErrors(
                        response,
                        PayAmountPaymentErrorRetry(fragment),
                        PayAmountPaymentErrorDismiss(fragment)
                    )
                }
            }
        }
    }
}
