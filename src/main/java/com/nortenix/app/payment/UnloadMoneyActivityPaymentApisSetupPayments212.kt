package com.nortenix.app.payment

import com.nortenix.app.R

import com.nortenix.common.model.payment.SendCallAgainData

/**
 * Retries the withdrawal after an MPIN or token error; reads activity as a plain field.
 */
class UnloadMoneyActivityPaymentApisSetupPayments212(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    /** The payment needs the MPIN again, or a renewed token with the MPIN already given. */
    override fun invoke(it : Any?): Any? {
        val data = it as SendCallAgainData
        if (data.shouldShowMpinDialog) {
            activity.showMoneyMpinDialog(activity.getString(R.string.withdraw_money), data) { mpin -> UnloadMoneyActivityPaymentApisSetupPayments2121(activity).invoke(mpin) }
        } else if (data.tokenExpiredCallApiAgain) {
            activity.unloadWithMpin(data.mpin ?: "")
        }
        return Unit
    }

}
