package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * Holds no state. Arity 1 matches invoke, and one instance is shared.
 */
object MyMoneyActivityObservePaymentStatus14 : Lambda<Any?>(1), Function1<Any?, Any?> {
    /** This wallet state keeps its own screen: nothing to do here. */
    override fun invoke(value: Any?): Any? = Unit
}
