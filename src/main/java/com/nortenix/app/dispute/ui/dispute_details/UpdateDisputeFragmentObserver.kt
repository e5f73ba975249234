package com.nortenix.app.dispute.ui.dispute_details

import androidx.lifecycle.Observer

/**
 * Native onChanged for UpdateDisputeFragment; the companion loads "dilates" before first use.
 */
class UpdateDisputeFragmentObserver(val  fragment:UpdateDisputeFragment): Observer<Any> {
    external override fun onChanged(it: Any?)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
