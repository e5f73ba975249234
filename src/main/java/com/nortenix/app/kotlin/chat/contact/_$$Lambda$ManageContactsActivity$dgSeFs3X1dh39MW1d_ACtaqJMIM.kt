package com.nortenix.app.kotlin.chat.contact

import androidx.arch.core.util.Function

class `_$$Lambda$ManageContactsActivity$dgSeFs3X1dh39MW1d_ACtaqJMIM`(
    @JvmField val `f$0`: ManageContactsActivity
) : Function<Any?, Any?> {
    /**
     * The result is typed Any?, so callers must handle a null return.
     */
    external override fun apply(input: Any?): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
