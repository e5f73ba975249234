package com.nortenix.app.kotlin.settings.privacy

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class PrivacySettingsActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    companion object {
        // The method bodies of this class live in the native library
        init {
            System.loadLibrary("dilates")
        }
    }

    public override external fun onCreate(savedInstanceState: Bundle?)

    /**
     * Toolbar back handler; its body is native and depends on the library loaded above.
     */
    override external fun onBackClick()

}
