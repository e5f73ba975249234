package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p show m p i n lambda.
 *
 * @property onNext
 */
internal class AddBankOTPShowMPINLambda1(private val onNext: (String) -> Unit) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The pin arrives as Any?, but onNext accepts only a non-null String.
     */
    override fun invoke(pin: Any?): Any? {
        onNext(pin as String)
        return Unit
    }
}
