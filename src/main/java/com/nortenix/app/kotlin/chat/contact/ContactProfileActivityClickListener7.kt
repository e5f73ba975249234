package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener7(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native click handler bound once the class is initialized.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
