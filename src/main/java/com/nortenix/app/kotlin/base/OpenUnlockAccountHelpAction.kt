/*
 * Opens GetHelpActivity with view_type set to unlock_account; LockedWalletHandler uses it when the
 * locked wallet awaits security questions.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent

import com.nortenix.app.kotlin.getHelp.GetHelpActivity

class OpenUnlockAccountHelpAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, GetHelpActivity::class.java).apply {
            putExtra("view_type", "unlock_account")
        })
    }
}
