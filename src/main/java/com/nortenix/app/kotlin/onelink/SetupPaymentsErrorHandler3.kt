package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

import kotlin.jvm.internal.Lambda

/**
 * Holds the Result alongside the activity so the error path can consult both.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$4`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity, @JvmField val `$result`: Result<Any>): Lambda<Unit>(1), (ErrorModel) -> Unit {

    override fun invoke(errorModel: ErrorModel) = `$this_setupPayments`.showErrorDialog(message = errorModel.message,
        dialogCloseListener = `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$4$1`(`$this_setupPayments`))
}
