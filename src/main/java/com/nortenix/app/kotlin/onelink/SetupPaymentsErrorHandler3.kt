/*
 * Handles the bank transfer's failed Result in showBankTransfer: the ErrorModel's message appears
 * in an error dialog whose either button only hides the progress dialog.
 */
package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

import kotlin.jvm.internal.Lambda

class SetupPaymentsErrorHandler3(@JvmField val activity: OneLinkPayAmountActivity, @JvmField val result: Result<Any>): Lambda<Unit>(1), (ErrorModel) -> Unit {

    override fun invoke(errorModel: ErrorModel) = activity.showErrorDialog(message = errorModel.message,
        dialogCloseListener = SetupPaymentsDialogCloseListener3(activity))
}
