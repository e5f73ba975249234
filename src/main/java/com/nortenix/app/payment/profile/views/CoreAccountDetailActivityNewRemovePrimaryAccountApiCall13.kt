package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * No-argument callback that keeps its activity. The arity 0 passed to Lambda matches invoke.
 */
class CoreAccountDetailActivityNewRemovePrimaryAccountApiCall13(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(0), Function0<Any?> {

    external override fun invoke(): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
