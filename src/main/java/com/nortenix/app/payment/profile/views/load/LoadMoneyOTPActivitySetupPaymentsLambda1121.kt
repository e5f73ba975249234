package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/** Sends the OTP again with the MPIN it is given. */
class LoadMoneyOTPActivitySetupPaymentsLambda1121(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    activity.callLoadMoneyTransferAPI(p1 as String)
    return Unit
  }
}
