package com.nortenix.app.kotlin.chat.contact

import androidx.arch.core.util.Function

/**
 * The String is fixed at construction, so every apply call sees the same value.
 */
class ManageContactsActivityFunction2(
    @JvmField val activity: ManageContactsActivity,
    @JvmField val text: String
) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return ManageContactsActivity.filterContactsToLiveData(activity, text, input as com.nortenix.common.model.Result<*>)
    }
}
