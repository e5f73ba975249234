package com.nortenix.app.payment.profile.views.load

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

/**
 * The OTP step asks to be sent again (arity 1): with a new MPIN, or with the same one once the
 * token was renewed.
 */
class LoadMoneyOTPActivitySetupPaymentsLambda112(val activity: LoadMoneyOTPActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val data = p1 as SendCallAgainData
    if (data.shouldShowMpinDialog) {
      activity.showMPINDialog({ mpin -> LoadMoneyOTPActivitySetupPaymentsLambda1121(activity).invoke(mpin) }, data)
    } else if (data.tokenExpiredCallApiAgain) {
      activity.callLoadMoneyTransferAPI(data.mpin)
    }
    return Unit
  }
}
