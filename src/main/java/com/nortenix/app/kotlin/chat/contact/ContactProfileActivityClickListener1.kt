package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener1(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native click handler, usable only after the companion init has loaded the library.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
