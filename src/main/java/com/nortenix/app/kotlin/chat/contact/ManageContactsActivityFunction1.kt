package com.nortenix.app.kotlin.chat.contact

import androidx.arch.core.util.Function

class ManageContactsActivityFunction1(
    @JvmField val activity: ManageContactsActivity
) : Function<Any?, Any?> {
    /**
     * The result is typed Any?, so callers must handle a null return.
     */
    override fun apply(input: Any?): Any? {
        return ManageContactsActivity.loadContactsToLiveData(activity, input as com.nortenix.common.model.Result<*>)
    }
}
