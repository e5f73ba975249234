package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * Stateless single-argument callback. Being an object, it is shared by every caller.
 */
object MyMoneyActivityObservePaymentStatus13 : Lambda<Any?>(1), Function1<Any?, Any?> {
    /** This wallet state keeps its own screen: nothing to do here. */
    override fun invoke(value: Any?): Any? = Unit
}
