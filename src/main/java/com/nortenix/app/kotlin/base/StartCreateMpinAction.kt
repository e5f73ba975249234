/*
 * Starts NewCreateMPINActivity for a result under request code 5360, the same code
 * StartResetMpinAction uses for resetting.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent

import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity

class StartCreateMpinAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(
            Intent(activity, NewCreateMPINActivity::class.java),
            5360
        )
    }
}
