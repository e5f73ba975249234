/*
 * Cancel handler for the terms screen's MPIN dialog; it does nothing and returns Unit.
 */
package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

internal object AddBankTermsConditionsPaymentsLambda2 : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return Unit
    }
}
