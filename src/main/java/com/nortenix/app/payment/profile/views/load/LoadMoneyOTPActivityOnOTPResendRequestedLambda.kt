package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

class LoadMoneyOTPActivityOnOTPResendRequestedLambda(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    // Loaded at class init so the native one-argument invoke can link.
    init {
      System.loadLibrary("dilates")
    }
  }
}
