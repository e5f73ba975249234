/*
 * A no-argument singleton; invoke is native, from library "dilates", loaded at initialization.
 */
package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

object MyMoneyActivityPaymentsApisSetupPayments112 : Lambda<Any?>(0), Function0<Any?> {
    init { System.loadLibrary("dilates") }
    external override fun invoke(): Any?
}
