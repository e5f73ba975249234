/*
 * Cancelling a repeated send here only hides the progress dialog, and loadTransferRequest is left
 * as it was.
 */
package com.nortenix.app.payment.profile.views.load

import kotlin.jvm.internal.Lambda

/**
 * No-argument variant: sending again was cancelled.
 */
class LoadMoneyActivitySetupPaymentsLambda213(val activity: LoadMoneyActivity):
  Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    activity.hideProgressDialog()
    return Unit
  }
}
