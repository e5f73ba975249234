package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

class LoadMoneyActivitySetupPaymentsLambda2121(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    init {
      // Runs once at class init, before native invoke can be called.
      System.loadLibrary("dilates")
    }
  }
}
