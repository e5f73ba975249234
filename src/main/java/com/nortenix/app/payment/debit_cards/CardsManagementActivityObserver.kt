package com.nortenix.app.payment.debit_cards

import androidx.lifecycle.Observer

/**
 * onChanged accepts any emitted value, null included, with no type check here.
 */
internal class CardsManagementActivityObserver(private val activity: CardsManagementActivity) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
