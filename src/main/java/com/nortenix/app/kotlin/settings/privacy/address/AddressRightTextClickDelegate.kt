package com.nortenix.app.kotlin.settings.privacy.address

import android.os.Bundle
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class AddressRightTextClickDelegate(@JvmField val activity: AddressActivity, @JvmField val bundle: Bundle) : DefaultToolbar.RightTextClickDelegate {
    companion object {
        // The method bodies of this class live in the native library
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun onRightTextClick()
}
