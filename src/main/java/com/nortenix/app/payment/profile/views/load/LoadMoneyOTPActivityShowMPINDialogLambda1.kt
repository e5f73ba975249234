/*
 * Passes the dialog's untyped onNext argument to the typed callback, after casting it to the MPIN
 * string.
 */
package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

class LoadMoneyOTPActivityShowMPINDialogLambda1(val onNext: ((String) -> Unit)):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    onNext(p1 as String)
    return Unit
  }
}
