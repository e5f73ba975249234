package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/** Sends the transfer again with the MPIN entered anew. */
class LoadMoneyActivitySetupPaymentsLambda2121(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    activity.loadWithMpin(p1 as String)
    return Unit
  }
}
