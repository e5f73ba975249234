package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer

/**
 * Also captures a string fixed at creation, passed with every later result.
 */
public class `_$$Lambda$CreateGroupActivity$4PGMQsGfIPJBqc1kyKaYliAX1zw`(
    @JvmField val `f$0`: CreateGroupActivity,
    @JvmField val `f$1`: String) : Observer<Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onChanged(resource: Any?)
}
