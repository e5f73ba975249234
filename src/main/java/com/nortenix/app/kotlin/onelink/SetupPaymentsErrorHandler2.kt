package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

import kotlin.jvm.internal.Lambda

/**
 * Unlike the first handler, the Result here is typed Any, so no payload type is assumed.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$2$1$3`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity, @JvmField val `$result`: Result<Any>): Lambda<Unit>(1), (ErrorModel) -> Unit {

    override fun invoke(errorModel: ErrorModel) = `$this_setupPayments`.showErrorDialog(message = errorModel.message,
        dialogCloseListener = `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$2$1$3$1`(`$this_setupPayments`))
}
