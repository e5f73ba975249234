package com.nortenix.app.payment.profile.views

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog listener bound to one MyMoneyActivity. Both button actions run natively.
 */
class MyMoneyActivityAskUserSecondAttempt1(private val activity: MyMoneyActivity) : BaseDialog.DialogCloseListener<Any?> {
    external override fun onPositiveAction(item: Any?)
    external override fun onNegativeAction(item: Any?)
    companion object { init { System.loadLibrary("dilates") } }
}
