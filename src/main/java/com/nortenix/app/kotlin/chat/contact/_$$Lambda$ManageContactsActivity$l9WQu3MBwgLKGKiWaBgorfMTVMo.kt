package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class `_$$Lambda$ManageContactsActivity$l9WQu3MBwgLKGKiWaBgorfMTVMo` : Consumer<Any?> {
    external override fun accept(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }

        // The class holds no captured state, so one shared instance serves every caller.
        @JvmField
        val INSTANCE = `_$$Lambda$ManageContactsActivity$l9WQu3MBwgLKGKiWaBgorfMTVMo`()
    }
}
