/*
 * Opens GetHelpActivity with view_type set to get_help; LockedWalletHandler uses it when neither
 * lock flag is set.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent

import com.nortenix.app.kotlin.getHelp.GetHelpActivity

class OpenGetHelpAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, GetHelpActivity::class.java).apply {
            putExtra("view_type", "get_help")
        })
    }
}
