package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.qrcode.data.BaseQRAction

/**
 * Wallet callback bound to one activity and one QR action. With the wallet active, goes on to the action.
 */
class WalletActionHandler(private val activity: EMVQRActivity, private val action: BaseQRAction) : Function1<Wallet, Unit> {
    override fun invoke(wallet: Wallet) = activity.onQRAction(wallet, action)

    companion object {

    }
}
