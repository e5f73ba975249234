package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class ManageContactsActivityConsumer1(
    @JvmField val activity: ManageContactsActivity
) : Consumer<Any?> {
    /**
     * The search text typed (after the debounce). The value is typed Any? and may be null.
     */
    override fun accept(t: Any?) {
        ManageContactsActivity.onUserInput(activity, t.toString())
    }
}
