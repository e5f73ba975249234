package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p show m p i n lambda.
 *
 * @constructor Create empty Add bank o t p show m p i n lambda
 */
internal object AddBankOTPShowMPINLambda2 : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return Unit
    }
}
