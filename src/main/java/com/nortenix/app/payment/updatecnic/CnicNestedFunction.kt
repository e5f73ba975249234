package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda holding the activity: the MPIN entered again goes to the update.
 */
internal class CnicNestedFunction(private val activity: UpdateCNICActivity) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        UpdateCNICActivity.callUpdateCnicApi(activity, p1 as String)
        return Unit
    }
}
