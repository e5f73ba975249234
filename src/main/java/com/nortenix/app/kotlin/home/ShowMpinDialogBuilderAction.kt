/*
 * A builder block shared as one object that leaves the MPIN dialog builder unchanged.
 */
package com.nortenix.app.kotlin.home

import com.nortenix.app.common.dialog.MPINVerificationDialog

object ShowMpinDialogBuilderAction : Function1<MPINVerificationDialog.Builder, Unit> {

    override fun invoke(builder: MPINVerificationDialog.Builder) {}

}
