package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * Arity 0: the load confirmation was cancelled, so nothing waits to be sent.
 */
class LoadMoneyActivitySetupPaymentsLambda113(val activity: LoadMoneyActivity):
  Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    activity.loadTransferRequest = null
    return Unit
  }
}
