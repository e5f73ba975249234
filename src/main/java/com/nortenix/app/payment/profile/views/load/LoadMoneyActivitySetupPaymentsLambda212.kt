package com.nortenix.app.payment.profile.views.load

import com.nortenix.app.R
import com.nortenix.app.payment.showMoneyMpinDialog

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

/**
 * The transfer asks to be sent again (arity 1): with a new MPIN, or with the same one once the
 * token was renewed.
 */
class LoadMoneyActivitySetupPaymentsLambda212(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val data = p1 as SendCallAgainData
    if (data.shouldShowMpinDialog) {
      activity.showMoneyMpinDialog(activity.getString(R.string.load_money), data) { mpin -> LoadMoneyActivitySetupPaymentsLambda2121(activity).invoke(mpin) }
    } else if (data.tokenExpiredCallApiAgain) {
      activity.loadWithMpin(data.mpin ?: "")
    }
    return Unit
  }
}
