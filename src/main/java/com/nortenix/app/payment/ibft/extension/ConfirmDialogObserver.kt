package com.nortenix.app.payment.ibft.extension

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.confirmDialog
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

class ConfirmDialogObserver(
    private val fragment: AddBeneficiaryFragment
) : Observer<ApiResultUIModel<*>> {

    /**
     * Reacts once per result. On success it flags the previous screen to refresh and reopens the
     * confirmation dialog.
     */
    override fun onChanged(model: ApiResultUIModel<*>?) {
        when {
            model?.showProgress == true -> {
                fragment.showProgressDialog()
            }

            model?.showSuccess?.consumed == false -> {
                fragment.hideProgressDialog()

                val result: Result<*>? = model.showSuccess?.consume()

                when (result?.success) {
                    true -> {
                        // Set on every success, whatever addBeneficiaryFlag says. Skipped if there
                        // is no previous back-stack entry.
                        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            "extras_refresh", true
                        )

                        // Without a stored request the refresh flag is still set, but no dialog
                        // opens.
                        fragment.ibftTransferRequest?.let { ibftTransferRequest ->
                            fragment.confirmDialog(ibftTransferRequest
                            )
                        }
                    }
                    false -> {
                        // Errors are shown in a dialog here, not through handleErrors.
                        fragment.showErrorDialog(message = result.errorMessage)
                    }
                    null -> Unit
                }
            }
        }
    }
}
