package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.Result

/** The NorteNix ID search's answer, handed to the activity. */
class AddByNorteNixIDActivityObserver(
    @JvmField val activity: AddByNorteNixIDActivity
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        activity.onUserFound(t as Result<UserInfo?>)
    }
}
