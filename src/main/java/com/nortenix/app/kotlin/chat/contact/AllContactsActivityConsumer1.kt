package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class AllContactsActivityConsumer1(
    @JvmField val `f$0`: AllContactsActivity
) : Consumer<Any?> {
    /**
     * The search text typed (after the debounce), typed Any?.
     */
    override fun accept(t: Any?) {
        `f$0`.onUserInput(t.toString())
    }
}
