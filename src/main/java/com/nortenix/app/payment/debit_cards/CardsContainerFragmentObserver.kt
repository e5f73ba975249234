/*
 * Observer whose onChanged is native code; the companion's init loads the named library when the
 * class is first initialised, before any call.
 */
package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class CardsContainerFragmentObserver(private val fragment: CardsContainerFragment, private val cardsFilterStr: Ref.ObjectRef<String>) :
    Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
