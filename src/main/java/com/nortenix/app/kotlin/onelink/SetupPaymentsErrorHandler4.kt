package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$4$1$3`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity, @JvmField val `$result`: Result<Any>): Lambda<Unit>(1), (ErrorModel) -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * Called with a non-null ErrorModel. The Result passed at construction stays fixed.
     */
    external override fun invoke(errorModel: ErrorModel)
}
