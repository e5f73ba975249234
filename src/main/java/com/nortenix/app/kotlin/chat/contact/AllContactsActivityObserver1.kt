package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class AllContactsActivityObserver1(
    @JvmField val `f$0`: AllContactsActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        `f$0`.filterResult(t as com.nortenix.common.model.Result<*>)
    }
}
