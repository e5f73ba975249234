package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback that keeps its activity. The arity 1 passed to Lambda matches invoke.
 */
class CoreAccountDetailActivityNewRemovePrimaryAccountApiCall12(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(1), Function1<Any?, Any?> {

    external override fun invoke(value: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
