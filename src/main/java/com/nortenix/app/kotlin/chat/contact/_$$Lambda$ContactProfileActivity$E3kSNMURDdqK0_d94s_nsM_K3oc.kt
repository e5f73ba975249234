package com.nortenix.app.kotlin.chat.contact

import android.view.View

class `_$$Lambda$ContactProfileActivity$E3kSNMURDdqK0_d94s_nsM_K3oc`(
    @JvmField val `f$0`: ContactProfileActivity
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
