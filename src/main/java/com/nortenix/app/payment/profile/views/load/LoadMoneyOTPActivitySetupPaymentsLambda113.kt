package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * Arity 0 passed to Lambda matches the no-argument invoke.
 */
class LoadMoneyOTPActivitySetupPaymentsLambda113(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(0), Function0<Any?> {
  external override fun invoke(): Any?

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
