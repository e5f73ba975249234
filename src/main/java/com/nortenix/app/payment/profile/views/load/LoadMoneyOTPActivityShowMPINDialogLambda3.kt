package com.nortenix.app.payment.profile.views.load

import com.nortenix.app.kotlin.bank.model.BankData

import kotlin.jvm.internal.Lambda

/**
 * Captures both the activity and the bank for use when invoked.
 */
class LoadMoneyOTPActivityShowMPINDialogLambda3(val activity: LoadMoneyOTPActivity, val
    bank: BankData): Lambda<Any?>(1), Function1<Any?, Any?> {
  external override fun invoke(p1: Any?): Any?

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
