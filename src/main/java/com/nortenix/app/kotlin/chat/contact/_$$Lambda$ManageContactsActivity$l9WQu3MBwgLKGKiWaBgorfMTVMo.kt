package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class `_$$Lambda$ManageContactsActivity$l9WQu3MBwgLKGKiWaBgorfMTVMo` : Consumer<Any?> {
    override fun accept(t: Any?) {
        ManageContactsActivity.onUserInputError(t as Throwable)
    }

    companion object {
        // The class holds no captured state, so one shared instance serves every caller.
        @JvmField
        val INSTANCE = `_$$Lambda$ManageContactsActivity$l9WQu3MBwgLKGKiWaBgorfMTVMo`()
    }
}
