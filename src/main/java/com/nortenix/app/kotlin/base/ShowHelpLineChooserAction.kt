/*
 * Shows a new ChooseHelpLineDialog on each call without storing it in baseDialog, so handlers that
 * cancel baseDialog do not reach it.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog

class ShowHelpLineChooserAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() = ChooseHelpLineDialog(activity).show()
}
