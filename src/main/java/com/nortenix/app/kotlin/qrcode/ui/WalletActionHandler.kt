package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.qrcode.data.BaseQRAction

/**
 * Wallet callback bound to one activity and one QR action. Its body is native.
 */
class WalletActionHandler(private val activity: EMVQRActivity, private val action: BaseQRAction) : Function1<Wallet, Unit> {
    override external fun invoke(wallet: Wallet)

    companion object {
        init {
            System.loadLibrary("dilates")
        }

    }
}
