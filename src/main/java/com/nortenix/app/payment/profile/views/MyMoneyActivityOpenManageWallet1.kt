/*
 * Opens the manage-wallet screen for the wallet given, as a one-argument function value.
 */
package com.nortenix.app.payment.profile.views

import com.nortenix.app.common.user.Wallet
import android.content.Intent
import kotlin.jvm.internal.Lambda

class MyMoneyActivityOpenManageWallet1(private val activity: MyMoneyActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /** Opens the wallet settings and limits for the given wallet. */
    override fun invoke(value: Any?): Any? {
        // MyMoneyActivity.onActivityResult ignores request code 5770 and reads the wallet again on
        // any RESULT_OK.
        activity.startActivityForResult(
            Intent(activity, MyMoneyManageWallet::class.java).putExtra("extra_wallet", value as Wallet?), 5770
        )
        return Unit
    }
}
