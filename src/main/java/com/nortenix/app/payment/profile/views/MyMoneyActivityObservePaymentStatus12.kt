package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * Holds no state. Arity 1 matches invoke, and one instance is shared.
 */
object MyMoneyActivityObservePaymentStatus12 : Lambda<Any?>(1), Function1<Any?, Any?> {
    init { System.loadLibrary("dilates") }
    external override fun invoke(value: Any?): Any?
}
