package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class `_$$Lambda$AllContactsActivity$ZyYHwz6MIF4rfyLRn8yjGpcSM2U` : Consumer<Any?> {
    override fun accept(t: Any?) {
        timber.log.Timber.e(t as Throwable)
    }

    companion object {
        // The class holds no captured state, so one shared instance serves every caller.
        @JvmField
        val INSTANCE = `_$$Lambda$AllContactsActivity$ZyYHwz6MIF4rfyLRn8yjGpcSM2U`()
    }
}
