package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener5(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native handler with the activity as its sole captured value.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
