package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.Observer

/**
 * Holds a strong activity reference for as long as it stays registered.
 */
class `_$$Lambda$CreateGroupActivity$SNKSyylNa3gdGer4uexOdis2ua0`(@JvmField val `f$0`: CreateGroupActivity) : Observer<Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onChanged(resource: Any?)
}
