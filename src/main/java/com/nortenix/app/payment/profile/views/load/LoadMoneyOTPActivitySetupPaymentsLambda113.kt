/*
 * Cancelling a repeated OTP send only hides the progress dialog; the stored OTP and token stay.
 */
package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * Arity 0: sending again was cancelled.
 */
class LoadMoneyOTPActivitySetupPaymentsLambda113(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    activity.hideProgressDialog()
    return Unit
  }
}
