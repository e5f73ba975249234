package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class AllContactsActivityObserver3(
    @JvmField val activity: AllContactsActivity
) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            // A failed load throws UnsatisfiedLinkError, and the class stays unusable afterwards.
            System.loadLibrary("dilates")
        }
    }
}
