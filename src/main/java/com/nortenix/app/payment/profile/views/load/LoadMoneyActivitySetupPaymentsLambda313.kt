package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * Arity 0: asking for the charges again was cancelled.
 */
class LoadMoneyActivitySetupPaymentsLambda313(val activity: LoadMoneyActivity):
  Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    activity.loadTransferRequest = null
    activity.hideProgressDialog()
    return Unit
  }
}
