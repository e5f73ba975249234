package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener3(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native click handler. The view argument may be null by its declared type.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
