package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

class LoadMoneyActivitySetupPaymentsLambda1121(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    init {
      // Loads the native code behind invoke; an unloaded call throws UnsatisfiedLinkError.
      System.loadLibrary("dilates")
    }
  }
}
