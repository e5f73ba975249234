package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.common.model.UIUser

/**
 * The UIUser is fixed at construction, so each notification sees the same user object.
 */
class ViewSharedContactsActivityObserver2(
    @JvmField val activity: ViewSharedContactsActivity,
    @JvmField val user: UIUser
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        ViewSharedContactsActivity.checkUsersExistsInRosterResult(activity, user, t as com.nortenix.common.model.Result<*>)
    }
}
