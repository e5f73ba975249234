package com.nortenix.app.payment.updatecnic

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda holding the activity: the update sent again (a wrong MPIN, say), through the
 * MPIN dialog with what the error said.
 */
internal class CnicFunction(private val activity: UpdateCNICActivity) : Lambda<Any>(1), Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        activity.showMpinDialog(CnicNestedFunction(activity) as (String) -> Unit, p1 as SendCallAgainData)
        return Unit
    }
}
