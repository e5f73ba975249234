package com.nortenix.app.kotlin.home

import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
/**
 * Captures the activity so the action can run against it later.
 */
class OnOptionsItemSelectedAction1(@JvmField val activity: HomeActivity) : () -> Unit {

    /** Calls the helpline: the numbers to choose from. */
    override fun invoke() {
        ChooseHelpLineDialog(activity).show()
    }
}
