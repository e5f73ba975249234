package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

/**
 * Keeps the activity so invoke can act on it. Arity 1 matches invoke.
 */
class MyMoneyActivityOpenManageWallet1(private val activity: MyMoneyActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    external override fun invoke(value: Any?): Any?
    companion object { init { System.loadLibrary("dilates") } }
}
