package com.nortenix.app.kotlin.settings.privacy.phone

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

// Class and field names are those the compiler gives onCreate's toolbar delegate
class `ChangeMobileNumberActivity$onCreate$1`(@JvmField val `this$0`: ChangeMobileNumberActivity) :
    DefaultToolbar.BackClickDelegate {

    /** From the OTP screen back to the number; from the number screen, out. */
    override fun onBackClick() {
        val fragments = `this$0`.supportFragmentManager
        if (fragments.backStackEntryCount > 0) fragments.popBackStack() else `this$0`.finish()
    }
}
