/*
 * Observer with a native onChanged; the library it needs is loaded in the companion's init when
 * the class first initialises.
 */
package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

internal class CardsManagementActivityHistoryObserver(private val activity: CardsManagementActivity) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
