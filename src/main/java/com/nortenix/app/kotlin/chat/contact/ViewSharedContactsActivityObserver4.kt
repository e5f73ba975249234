package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Holding the MutableLiveData keeps it reachable for as long as this observer is reachable.
 */
class ViewSharedContactsActivityObserver4(
    @JvmField val userInfo: MutableLiveData<*>,
    @JvmField val activity: ViewSharedContactsActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        ViewSharedContactsActivity.getUserInfoByNortenixIdResult(userInfo, activity, t as com.nortenix.common.model.Result<*>)
    }
}
