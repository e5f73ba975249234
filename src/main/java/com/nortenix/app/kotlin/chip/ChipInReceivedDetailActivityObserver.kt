package com.nortenix.app.kotlin.chip

import androidx.lifecycle.Observer

class ChipInReceivedDetailActivityObserver(@JvmField val activity: ChipInReceivedDetailActivity) :
    Observer<Any> {

    external override fun onChanged(value: Any)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
