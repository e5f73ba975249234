/*
 * Native-implemented one-argument function carrying a fragment box and the cards container
 * fragment.
 */
package com.nortenix.app.payment.debit_cards

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class OnViewCreated1Callback6(
    @JvmField val fragment: Ref.ObjectRef<Fragment>,
    @JvmField val containerFragment: CardsContainerFragment
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * No Kotlin body exists; calling this needs the library loaded by the companion above.
     */
    external override fun invoke(p0: Any?): Any?
}
