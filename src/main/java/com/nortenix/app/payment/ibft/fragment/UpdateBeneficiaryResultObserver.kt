/*
 * Drives the update-beneficiary screen from API UI states. A progress state shows the progress
 * dialog. Otherwise, an unconsumed success event hides the dialog and is consumed. A successful
 * result then shows a success dialog whose close runs UpdateBeneficiaryInitViewsAction, and a
 * failed one shows its errorMessage.
 */
package com.nortenix.app.payment.ibft.fragment

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

class UpdateBeneficiaryResultObserver(private val fragment: UpdateBeneficiaryFragment) : Observer<ApiResultUIModel<*>> {
    override fun onChanged(it: ApiResultUIModel<*>) {
        if (it.showProgress) {
            fragment.showProgressDialog()
        } else {
            // Because of the consumed check, a state delivered again after consumption shows no
            // second dialog.
            if (it.showSuccess != null && !it.showSuccess!!.consumed
            ) {
                fragment.hideProgressDialog()

                (it.showSuccess?.consume() as Result<*>?)?.let { result ->
                    if (result.success) {
                        fragment.showSuccessDialog(
                            message = "Beneficiary has been updated.",
                            dialogCloseListener = UpdateBeneficiaryInitViewsAction(fragment)
                        )
                    } else {
                        fragment.showErrorDialog(message = result.errorMessage)
                    }
                }
            }
        }
    }
}
