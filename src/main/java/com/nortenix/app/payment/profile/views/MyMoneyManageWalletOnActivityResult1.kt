package com.nortenix.app.payment.profile.views

import android.app.Activity
import kotlin.jvm.internal.Lambda

/**
 * Callback that keeps its activity. The arity 1 passed to Lambda matches the one-argument invoke.
 */
class MyMoneyManageWalletOnActivityResult1(private val activity: MyMoneyManageWallet) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /** A change made in the screen opened (the result code [value] OK) is handed on, so My Money reads the wallet again. */
    override fun invoke(value: Any?): Any? {
        if (value == Activity.RESULT_OK) {
            activity.backToHome = true
            activity.setResult(Activity.RESULT_OK)
        }
        return Unit
    }
}
