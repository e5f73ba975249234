/*
 * Starts the enable-wallet screen for result from the enable-payments dialog; it shares request
 * code 5350 with the on-hold variant, so results look alike.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent
import com.nortenix.app.payment.enablewallet.EnableWalletActivity

class OpenEnableWalletFromEnable(private val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, EnableWalletActivity::class.java)
        // request code for enabling the wallet
        activity.startActivityForResult(intent, 5350)
    }
}
