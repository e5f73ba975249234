package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * Holds the OTP activity; arity 1 matches the one-argument invoke.
 */
class LoadMoneyOTPActivitySetupPaymentsLambda112(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
