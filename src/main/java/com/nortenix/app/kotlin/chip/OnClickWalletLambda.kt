/*
 * Wraps ChipInReceivedDetailActivity.startContribution as a one-argument function, so the wallet
 * found active starts the contribution flow.
 */
package com.nortenix.app.kotlin.chip

import com.nortenix.app.common.user.Wallet
import kotlin.jvm.internal.Lambda

class OnClickWalletLambda(val activity: ChipInReceivedDetailActivity) : Lambda<Unit>(1), Function1<Wallet, Unit> {

    override fun invoke(wallet: Wallet) {
        activity.startContribution(wallet)
    }
}
