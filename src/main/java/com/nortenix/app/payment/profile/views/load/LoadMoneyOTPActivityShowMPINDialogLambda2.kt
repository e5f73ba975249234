package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * A singleton with no captured state: the MPIN dialog was cancelled, nothing is sent.
 */
object LoadMoneyOTPActivityShowMPINDialogLambda2: Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? = Unit
}
