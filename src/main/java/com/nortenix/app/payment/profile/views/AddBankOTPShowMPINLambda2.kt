package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p show m p i n lambda.
 *
 * @constructor Create empty Add bank o t p show m p i n lambda
 */
private object AddBankOTPShowMPINLambda2 : Lambda<Any?>(0), Function0<Any?> {
    /**
     * One shared instance; the library loads when this object is first used.
     */
    init { System.loadLibrary("dilates") }

    external override fun invoke(): Any?
}
