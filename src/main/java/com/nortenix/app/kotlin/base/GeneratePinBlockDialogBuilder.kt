/*
 * Receives an MPIN verification dialog builder and sets nothing on it.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.MPINVerificationDialog

internal object GeneratePinBlockDialogBuilder : (MPINVerificationDialog.Builder) -> Unit {
    override fun invoke(builder: MPINVerificationDialog.Builder) {
    }
}
