/*
 * A one-argument callback for LoadWalletSourcesActivity whose body is native, in the library its
 * companion loads.
 */
package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

class LoadMoneyMenuSetupPaymentsLambda112(val activity: LoadWalletSourcesActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
