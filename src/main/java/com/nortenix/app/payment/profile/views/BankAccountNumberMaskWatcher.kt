package com.nortenix.app.payment.profile.views

import com.nortenix.app.common.utils.MaskWatcher

/**
 * s is the mask passed to MaskWatcher, and the activity is held strongly.
 */
class BankAccountNumberMaskWatcher(private val activity: BankAccountNumberActivity, s: String) : MaskWatcher(s){
    external override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)

    companion object { init { System.loadLibrary("dilates") } }
}
