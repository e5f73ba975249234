package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class AllContactsActivityConsumer1(
    @JvmField val activity: AllContactsActivity
) : Consumer<Any?> {
    /**
     * The search text typed (after the debounce), typed Any?.
     */
    override fun accept(t: Any?) {
        activity.onUserInput(t.toString())
    }
}
