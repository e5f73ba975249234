package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener2(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * The strong reference keeps the activity reachable as long as this listener is held.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
