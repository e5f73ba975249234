/*
 * Takes the wallet for one activity and QR action. It wraps the action in a successful Result and
 * unwraps it again before calling onQRAction.
 */
package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.qrcode.data.BaseQRAction
import com.nortenix.common.model.Result

class WalletResultHandler(private val activity: EMVQRActivity, private val action: BaseQRAction) : Function1<Wallet, Unit> {
    override fun invoke(wallet: Wallet) = showWalletResult(activity, wallet, Result(true, action))

    companion object {

        // A null action is skipped, so onQRAction is not called.
        @JvmStatic
        private fun showWalletResult(activity: EMVQRActivity, wallet: Wallet, result: Result<*>) {
            (result.data as BaseQRAction?)?.let { activity.onQRAction(wallet, it) }
        }
    }
}
