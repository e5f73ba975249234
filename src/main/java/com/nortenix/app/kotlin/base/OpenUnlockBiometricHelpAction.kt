/*
 * Opens GetHelpActivity with view_type set to unlock_account_biometric_atm; LockedWalletHandler
 * uses it when the locked wallet awaits ATM biometric verification.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent

import com.nortenix.app.kotlin.getHelp.GetHelpActivity

class OpenUnlockBiometricHelpAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, GetHelpActivity::class.java).apply {
            putExtra("view_type", "unlock_account_biometric_atm")
        })
    }
}
