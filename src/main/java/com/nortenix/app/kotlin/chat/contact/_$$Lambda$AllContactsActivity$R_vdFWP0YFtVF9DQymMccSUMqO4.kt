package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class `_$$Lambda$AllContactsActivity$R_vdFWP0YFtVF9DQymMccSUMqO4`(
    @JvmField val `f$0`: AllContactsActivity
) : Consumer<Any?> {
    /**
     * The value is typed Any?, so null reaches the native body with no Kotlin-side check.
     */
    external override fun accept(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
