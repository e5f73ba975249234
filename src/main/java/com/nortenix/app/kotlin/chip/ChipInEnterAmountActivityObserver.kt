/*
 * onChanged is native, in the library dilates, loaded by the companion initializer when the class
 * initializes.
 */
package com.nortenix.app.kotlin.chip

import androidx.lifecycle.Observer

class ChipInEnterAmountActivityObserver(@JvmField val activity: ChipInEnterAmountActivity) :
    Observer<Any> {

    external override fun onChanged(value: Any)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
