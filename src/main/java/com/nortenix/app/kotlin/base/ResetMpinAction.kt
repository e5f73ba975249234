/*
 * Launches the MPIN reset screen for result; code 5361 sits next to 5360, used for creating the
 * MPIN.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity

class ResetMpinAction(private val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, ResetMPINActivity::class.java)
        // request code for resetting the MPIN
        activity.startActivityForResult(intent, 5361)
    }
}
