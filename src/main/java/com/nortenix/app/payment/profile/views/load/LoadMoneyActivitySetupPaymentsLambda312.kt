package com.nortenix.app.payment.profile.views.load

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

/** The charges are asked for again (a renewed token): the amount step runs once more. */
class LoadMoneyActivitySetupPaymentsLambda312(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    if ((p1 as SendCallAgainData).tokenExpiredCallApiAgain) {
      activity.onNextClick()
    }
    return Unit
  }
}
