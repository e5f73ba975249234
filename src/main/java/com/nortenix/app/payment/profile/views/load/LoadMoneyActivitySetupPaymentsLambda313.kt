package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * Arity 0 here must stay in step with Function0's invoke.
 */
class LoadMoneyActivitySetupPaymentsLambda313(val activity: LoadMoneyActivity):
  Lambda<Any?>(0), Function0<Any?> {
  external override fun invoke(): Any?

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
