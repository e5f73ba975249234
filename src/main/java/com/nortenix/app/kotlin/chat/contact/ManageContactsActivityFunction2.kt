package com.nortenix.app.kotlin.chat.contact

import androidx.arch.core.util.Function

/**
 * The String is fixed at construction, so every apply call sees the same value.
 */
class ManageContactsActivityFunction2(
    @JvmField val `f$0`: ManageContactsActivity,
    @JvmField val `f$1`: String
) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return ManageContactsActivity.filterContactsToLiveData(`f$0`, `f$1`, input as com.nortenix.common.model.Result<*>)
    }
}
