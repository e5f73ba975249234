package com.nortenix.app.kotlin.onelink

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

import kotlin.jvm.internal.Lambda

/**
 * Keeps the activity and the payment-source Result together, so the native invoke can reach both
 * when an ErrorModel arrives.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$1$1$3`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity, @JvmField val `$result`: Result<List<PaymentSourceSealed>>): Lambda<Unit>(1), (ErrorModel) -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(errorModel: ErrorModel)
}
