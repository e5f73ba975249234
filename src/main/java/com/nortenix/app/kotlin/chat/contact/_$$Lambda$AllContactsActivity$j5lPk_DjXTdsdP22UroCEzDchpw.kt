package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class `_$$Lambda$AllContactsActivity$j5lPk_DjXTdsdP22UroCEzDchpw`(
    @JvmField val `f$0`: AllContactsActivity
) : Observer<Any?> {
    /**
     * LiveData calls this on the main thread, so slow native work here stalls the UI.
     */
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
