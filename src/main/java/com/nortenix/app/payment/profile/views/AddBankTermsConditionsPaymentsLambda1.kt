package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The type Add bank terms conditions lambda.
 *
 * @property activity
 */
internal class AddBankTermsConditionsPaymentsLambda1(private val activity: AddBankTermsConditionsActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Bound to one activity; the argument is typed Any? and may be null.
     */
    override fun invoke(it: Any?): Any? {
        activity.addBank(it as String)
        return Unit
    }
}
