package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The type Add bank o t p show m p i n lambda.
 *
 * @constructor Create empty Add bank o t p show m p i n lambda
 */
private object AddBankOTPShowMPINLambda3 : Lambda<Any?>(1), Function1<Any?, Any?> {
    init { System.loadLibrary("dilates") }

    /**
     * Holds no activity reference, so a single shared instance serves every caller.
     */
    external override fun invoke(it: Any?): Any?
}
