package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$4$1$3`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity, @JvmField val `$result`: Result<Any>): Lambda<Unit>(1), (ErrorModel) -> Unit {

    /**
     * Called with a non-null ErrorModel. The Result passed at construction stays fixed.
     */
    override fun invoke(errorModel: ErrorModel) = `$this_setupPayments`.showErrorDialog(message = errorModel.message,
        dialogCloseListener = `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$4$1$3$1`(`$this_setupPayments`))
}
