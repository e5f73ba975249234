package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/** A new OTP was asked for (arity 1, the MPIN): the load's transfer is started again. */
class LoadMoneyOTPActivityOnOTPResendRequestedLambda(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    activity.resendTransfer(p1 as String)
    return Unit
  }
}
