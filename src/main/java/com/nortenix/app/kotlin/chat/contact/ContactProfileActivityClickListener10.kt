package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener10(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native click handler. The activity is its only captured value.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
