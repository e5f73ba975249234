/*
 * Trailing callback for the terms screen's MPIN dialog; it ignores its argument and returns Unit.
 */
package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

internal object AddBankTermsConditionsPaymentsLambda3 : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        return Unit
    }
}
