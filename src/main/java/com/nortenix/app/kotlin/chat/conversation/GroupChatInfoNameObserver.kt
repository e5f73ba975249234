package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer

/**
 * Also captures a string fixed at creation, passed with every later result.
 */
class `_$$Lambda$GroupChatInfoActivity$bAT9iGTyvu4o2Mm3L4_1RzUn3ds`(
    @JvmField val `f$0`: GroupChatInfoActivity,
    @JvmField val `f$1`: String) : Observer<Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onChanged(resource: Any?)
}
