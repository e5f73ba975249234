package com.nortenix.app.kotlin.settings.privacy

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity

class DeactivateAccount : BasePaymentActivity() {

    companion object {
        // The method bodies of this class live in the native library
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * The companion init runs before any instance exists, so the library is already loaded here.
     */
    public override external fun onCreate(savedInstanceState: Bundle?)
}
