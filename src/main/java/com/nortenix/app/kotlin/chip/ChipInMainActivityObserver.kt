package com.nortenix.app.kotlin.chip

import androidx.lifecycle.Observer

class ChipInMainActivityObserver(@JvmField val activity: ChipInMainActivity) : Observer<Any> {

    external override fun onChanged(value: Any)

    companion object {

        // Loading happens at class initialization, before any native onChanged call can occur.
        init {
            System.loadLibrary("dilates")
        }
    }
}
