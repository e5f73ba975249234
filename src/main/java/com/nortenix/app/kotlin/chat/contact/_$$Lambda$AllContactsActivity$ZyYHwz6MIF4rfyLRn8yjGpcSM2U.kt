package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class `_$$Lambda$AllContactsActivity$ZyYHwz6MIF4rfyLRn8yjGpcSM2U` : Consumer<Any?> {
    external override fun accept(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }

        // This is declared after the init block, so the library is loaded before this shared
        // instance is built.
        @JvmField
        val INSTANCE = `_$$Lambda$AllContactsActivity$ZyYHwz6MIF4rfyLRn8yjGpcSM2U`()
    }
}
