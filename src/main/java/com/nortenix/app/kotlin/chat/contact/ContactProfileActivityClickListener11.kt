package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener11(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native click handler. The view argument is nullable.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
