package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * Callback that keeps its activity. The arity 1 passed to Lambda matches the one-argument invoke.
 */
class MyMoneyManageWalletOnActivityResult1(private val activity: MyMoneyManageWallet) : Lambda<Any?>(1), Function1<Any?, Any?> {
    external override fun invoke(value: Any?): Any?
    companion object { init { System.loadLibrary("dilates") } }
}
