/*
 * Opens the helpline chooser dialog, same as FrozenHelplineAction, without storing it in
 * baseDialog.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog

class HelplineChooseAction(private val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        ChooseHelpLineDialog(activity).show()
    }
}
