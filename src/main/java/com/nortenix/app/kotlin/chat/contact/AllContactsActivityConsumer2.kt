package com.nortenix.app.kotlin.chat.contact

import io.reactivex.functions.Consumer

class AllContactsActivityConsumer2 : Consumer<Any?> {
    override fun accept(t: Any?) {
        timber.log.Timber.e(t as Throwable)
    }

    companion object {
        // The class holds no captured state, so one shared instance serves every caller.
        @JvmField
        val INSTANCE = AllContactsActivityConsumer2()
    }
}
