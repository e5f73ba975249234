package com.nortenix.app.payment

import com.nortenix.app.R

/**
 * The withdrawal confirmation's next step; reads the activity through this field.
 */
class UnloadMoneyActivityPaymentApisSetupPayments112(@JvmField val activity: UnloadMoneyActivity) : Function1<Any?, Any?> {
    /** The charges were confirmed: the MPIN is asked for. */
    override fun invoke(it : Any?): Any? {
        activity.showMoneyMpinDialog(activity.getString(R.string.withdraw_money), null) { mpin -> UnloadMoneyActivityPaymentApisSetupPayments1121(activity).invoke(mpin) }
        return Unit
    }

}
