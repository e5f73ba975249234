package com.nortenix.app.kotlin.home

import io.intercom.android.sdk.Intercom
/**
 * Captures nothing, so one shared object serves every call.
 */
object OnOptionsItemSelectedAction2 : () -> Unit {

    /** Chat with customer support. */
    override fun invoke() {
        Intercom.client().displayMessenger()
    }
}
