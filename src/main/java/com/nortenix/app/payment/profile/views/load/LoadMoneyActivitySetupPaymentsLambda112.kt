package com.nortenix.app.payment.profile.views.load

import com.nortenix.app.R
import com.nortenix.app.payment.showMoneyMpinDialog

import kotlin.jvm.internal.Lambda

/**
 * The load confirmation's next step (arity 1): the MPIN is asked for.
 */
class LoadMoneyActivitySetupPaymentsLambda112(val activity: LoadMoneyActivity):
  Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    activity.showMoneyMpinDialog(activity.getString(R.string.load_money), null) { mpin -> LoadMoneyActivitySetupPaymentsLambda1121(activity).invoke(mpin) }
    return Unit
  }
}
