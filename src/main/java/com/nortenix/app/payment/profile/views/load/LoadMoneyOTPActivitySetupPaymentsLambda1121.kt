package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

class LoadMoneyOTPActivitySetupPaymentsLambda1121(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    // Native invoke links only after this load at class init.
    init {
      System.loadLibrary("dilates")
    }
  }
}
