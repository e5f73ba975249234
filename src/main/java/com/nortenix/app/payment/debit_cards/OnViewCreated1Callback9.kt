/*
 * Native-backed one-argument function that, unlike the other callbacks here, carries only a
 * fragment box.
 */
package com.nortenix.app.payment.debit_cards

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class OnViewCreated1Callback9(
    @JvmField val fragment: Ref.ObjectRef<Fragment>
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * Native body, from the library the companion loads.
     */
    external override fun invoke(p0: Any?): Any?
}
