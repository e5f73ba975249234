/*
 * Wraps a native one-argument routine as a Kotlin function over a fragment box and the cards
 * container.
 */
package com.nortenix.app.payment.debit_cards

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The creator shares this box, so its fragment may change later.
 */
class OnViewCreated1Callback7(
    @JvmField val fragment: Ref.ObjectRef<Fragment>,
    @JvmField val containerFragment: CardsContainerFragment
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(p0: Any?): Any?
}
