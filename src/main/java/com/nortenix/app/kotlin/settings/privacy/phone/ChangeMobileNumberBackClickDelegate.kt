package com.nortenix.app.kotlin.settings.privacy.phone

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

// onCreate's toolbar delegate
class ChangeMobileNumberBackClickDelegate(@JvmField val activity: ChangeMobileNumberActivity) :
    DefaultToolbar.BackClickDelegate {

    /** From the OTP screen back to the number; from the number screen, out. */
    override fun onBackClick() {
        val fragments = activity.supportFragmentManager
        if (fragments.backStackEntryCount > 0) fragments.popBackStack() else activity.finish()
    }
}
