package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener12(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native click handler that runs on the main thread.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
