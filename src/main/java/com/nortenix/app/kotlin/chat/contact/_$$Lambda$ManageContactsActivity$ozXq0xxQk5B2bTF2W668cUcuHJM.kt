package com.nortenix.app.kotlin.chat.contact

import androidx.arch.core.util.Function

/**
 * The String is fixed at construction, so every apply call sees the same value.
 */
class `_$$Lambda$ManageContactsActivity$ozXq0xxQk5B2bTF2W668cUcuHJM`(
    @JvmField val `f$0`: ManageContactsActivity,
    @JvmField val `f$1`: String
) : Function<Any?, Any?> {
    external override fun apply(input: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
