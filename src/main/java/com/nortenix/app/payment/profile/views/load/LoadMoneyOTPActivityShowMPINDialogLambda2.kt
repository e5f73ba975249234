package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * A singleton with no captured state; one shared instance serves every call.
 */
object LoadMoneyOTPActivityShowMPINDialogLambda2: Lambda<Any?>(0), Function0<Any?> {
  external override fun invoke(): Any?

  init {
    System.loadLibrary("dilates")
  }
}
