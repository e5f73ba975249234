package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class `_$$Lambda$ManageContactsActivity$MsPJgNnn6b7yphgyouBSpBUEAVs`(
    @JvmField val `f$0`: ManageContactsActivity
) : Consumer<Any?> {
    /**
     * This is a native accept body. The value is typed Any? and may be null.
     */
    external override fun accept(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
