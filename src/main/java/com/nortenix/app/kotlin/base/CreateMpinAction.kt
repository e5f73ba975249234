/*
 * Opens the MPIN creation screen for a result, so the activity can react to request code 5360 when
 * it returns.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity

class CreateMpinAction(private val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        val intent =  Intent(activity, NewCreateMPINActivity::class.java)
        // request code for creating the MPIN
        activity.startActivityForResult(intent, 5360)
    }
}
