package com.nortenix.app.payment.profile.views

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

/**
 * The removal sent again (a wrong MPIN, say): the MPIN dialog with what the error said. The arity 1
 * passed to Lambda matches invoke.
 */
class CoreAccountDetailActivityNewRemovePrimaryAccountApiCall12(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = activity.showRemoveMpinDialog(value as SendCallAgainData?)
}
