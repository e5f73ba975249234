package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p show m p i n lambda.
 *
 * @constructor Create empty Add bank o t p show m p i n lambda
 */
internal object AddBankOTPShowMPINLambda3 : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Holds no activity reference, so a single shared instance serves every caller.
     */
    override fun invoke(it: Any?): Any? {
        return Unit
    }
}
