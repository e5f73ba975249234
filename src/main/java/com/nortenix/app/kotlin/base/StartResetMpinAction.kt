/*
 * Starts ResetMPINActivity for a result under request code 5360, the code StartCreateMpinAction
 * also uses.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent

import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity

class StartResetMpinAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(Intent(activity, ResetMPINActivity::class.java), 5360)
    }
}
