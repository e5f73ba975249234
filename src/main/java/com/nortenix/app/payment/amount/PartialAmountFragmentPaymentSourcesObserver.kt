package com.nortenix.app.payment.amount

import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.PaymentSourcesDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.viewmodel.ApiResultUIModel

internal class PartialAmountFragmentPaymentSourcesObserver(
    private val fragment: PartialAmountFragment,
) : Observer<Any?> {

    /**
     * Progress is shown while loading. The success branch runs once per result because consume()
     * marks it used, so a re-delivered value does not reopen the dialog.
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
                        PartialAmountPaymentSourceSelection(fragment)
                    ).show()
                } else {
                    (fragment.activity as? BasePaymentActivity)?.handleErrors(
                        response,
                        PartialAmountPaymentErrorRetry(fragment),
                        PartialAmountPaymentErrorDismiss(fragment)
                    )
                }
            }
        }
    }
}
