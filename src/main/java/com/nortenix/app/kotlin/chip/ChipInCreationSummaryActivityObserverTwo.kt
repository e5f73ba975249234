/*
 * onChanged is native, in the library dilates, which the companion initializer loads when this
 * class is first initialized.
 */
package com.nortenix.app.kotlin.chip

import androidx.lifecycle.Observer

class ChipInCreationSummaryActivityObserverTwo(@JvmField val activity: ChipInCreationSummaryActivity) :
    Observer<Any> {

    external override fun onChanged(value: Any)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
