package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.common.model.UIUser

/**
 * The UIUser is fixed at construction, so each notification sees the same user object.
 */
class ViewSharedContactsActivityObserver2(
    @JvmField val `f$0`: ViewSharedContactsActivity,
    @JvmField val `f$1`: UIUser
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        ViewSharedContactsActivity.checkUsersExistsInRosterResult(`f$0`, `f$1`, t as com.nortenix.common.model.Result<*>)
    }
}
