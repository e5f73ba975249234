/*
 * Close actions for a dialog, with both handlers as native methods from the "dilates" library,
 * which loads when the class initializes.
 */
package com.nortenix.app.payment.profile.views

import com.nortenix.common.dialog.BaseDialog

class AddBankTermsConditionsDialogListener(private val activity: AddBankTermsConditionsActivity) : BaseDialog.DialogCloseListener<Any?> {
    external override fun onPositiveAction(data: Any?)
    external override fun onNegativeAction(data: Any?)

    companion object { init { System.loadLibrary("dilates") } }
}
