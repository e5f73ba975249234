package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Holding the MutableLiveData keeps it reachable for as long as this observer is reachable.
 */
class ViewSharedContactsActivityObserver4(
    @JvmField val `f$0`: MutableLiveData<*>,
    @JvmField val `f$1`: ViewSharedContactsActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        ViewSharedContactsActivity.getUserInfoByNortenixIdResult(`f$0`, `f$1`, t as com.nortenix.common.model.Result<*>)
    }
}
