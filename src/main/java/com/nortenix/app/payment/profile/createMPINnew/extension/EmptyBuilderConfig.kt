/*
 * No-op builder hook that leaves the MPIN verification dialog with its default setup.
 */
package com.nortenix.app.payment.profile.createMPINnew.extension

import com.nortenix.app.common.dialog.MPINVerificationDialog

object EmptyBuilderConfig : (MPINVerificationDialog.Builder) -> Unit {
    override fun invoke(builder: MPINVerificationDialog.Builder) = Unit
}
