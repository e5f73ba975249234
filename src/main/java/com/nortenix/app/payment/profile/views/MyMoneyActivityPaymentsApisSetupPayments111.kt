/*
 * A one-argument function bound to a MyMoneyActivity; invoke is native, from library "dilates".
 */
package com.nortenix.app.payment.profile.views

import kotlin.jvm.internal.Lambda

class MyMoneyActivityPaymentsApisSetupPayments111(private val activity: MyMoneyActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    external override fun invoke(value: Any?): Any?
    companion object { init { System.loadLibrary("dilates") } }
}
