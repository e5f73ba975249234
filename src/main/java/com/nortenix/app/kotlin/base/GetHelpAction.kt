/*
 * Starts the help screen with view_type set to get_help, the fallback action of the generic
 * locked-account dialog.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent
import com.nortenix.app.kotlin.getHelp.GetHelpActivity

class GetHelpAction(private val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, GetHelpActivity::class.java)
        intent.putExtra("view_type", "get_help")
        activity.startActivity(intent)
    }
}
