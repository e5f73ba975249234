package com.nortenix.app.payment.ibft.fragment

import androidx.navigation.fragment.findNavController
import com.nortenix.common.dialog.BaseDialog

/**
 * Closing the "updated" dialog flags the previous list to reload and returns to it.
 */
class UpdateBeneficiaryInitViewsAction(private val fragment: UpdateBeneficiaryFragment) : BaseDialog.DialogCloseListener<Any?> {
    override fun onPositiveAction(value: Any?) {
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("extras_refresh", true)
        fragment.findNavController().popBackStack()
    }

    override fun onNegativeAction(value: Any?) {
        onPositiveAction(value)
    }
}
