package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * The removal not sent again (the MPIN dialog cancelled): the account stays. The arity 0 passed to
 * Lambda matches invoke.
 */
class CoreAccountDetailActivityNewRemovePrimaryAccountApiCall13(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = Unit
}
