package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * Arity 1 passed to Lambda matches the single-argument invoke below.
 */
class LoadMoneyActivitySetupPaymentsLambda112(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
