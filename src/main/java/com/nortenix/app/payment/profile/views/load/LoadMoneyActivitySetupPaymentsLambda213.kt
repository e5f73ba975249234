package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * No-argument variant: arity 0 matches the Function0 invoke.
 */
class LoadMoneyActivitySetupPaymentsLambda213(val activity: LoadMoneyActivity):
  Lambda<Any?>(0), Function0<Any?> {
  external override fun invoke(): Any?

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
