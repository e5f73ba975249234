/*
 * Each time it is invoked, it opens a new help-line chooser dialog on the host.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog

internal class CheckPaymentStatusHelpLine(private val host: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        ChooseHelpLineDialog(host).show()
    }
}
