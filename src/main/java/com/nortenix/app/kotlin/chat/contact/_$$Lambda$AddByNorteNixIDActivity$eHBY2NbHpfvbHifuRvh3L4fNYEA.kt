package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$AddByNorteNixIDActivity$eHBY2NbHpfvbHifuRvh3L4fNYEA`(
    @JvmField val `f$0`: AddByNorteNixIDActivity
) : Observer<Any?> {
    /**
     * The body is native and binds to the library loaded in the companion init below.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
