package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class ManageContactsActivityObserver2(
    @JvmField val `f$0`: ManageContactsActivity
) : Observer<Any?> {
    /**
     * Called on the main thread by LiveData.
     */
    override fun onChanged(t: Any?) {
        ManageContactsActivity.filterContactsResult(`f$0`, t as com.nortenix.common.model.Result<*>)
    }
}
