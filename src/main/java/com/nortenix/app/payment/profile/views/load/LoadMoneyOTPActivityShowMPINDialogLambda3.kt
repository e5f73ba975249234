package com.nortenix.app.payment.profile.views.load

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.bank.model.BankData
import kotlin.jvm.internal.Lambda

/**
 * The MPIN dialog's builder block (arity 1): the bank's logo and name, and the amount, as its
 * target.
 */
class LoadMoneyOTPActivityShowMPINDialogLambda3(val activity: LoadMoneyOTPActivity, val
    bank: BankData): Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val builder = p1 as MPINVerificationDialog.Builder
    builder.targetImageUrl(bank.absoluteLogoUrl)
    builder.targetName(bank.bankName ?: activity.selectedBankAccount.nick.orEmpty())
    builder.targetSubTitle(activity.selectedBankAccount.accountNo.orEmpty())
    return Unit
  }
}
