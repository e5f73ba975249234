package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

class LoadMoneyActivitySetupPaymentsLambda312(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    init {
      // Native invoke links only after this library load at class init.
      System.loadLibrary("dilates")
    }
  }
}
