package com.nortenix.app.kotlin.settings.privacy.phone

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

// Class and field names are bound by the native library
class `ChangeMobileNumberActivity$onCreate$1`(@JvmField val `this$0`: ChangeMobileNumberActivity) :
    DefaultToolbar.BackClickDelegate {

    /**
     * Back handling runs in the native library, which reaches the owning activity through
     * `this$0`.
     */
    external override fun onBackClick()

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
