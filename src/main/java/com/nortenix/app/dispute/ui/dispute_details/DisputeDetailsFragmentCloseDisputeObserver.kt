package com.nortenix.app.dispute.ui.dispute_details

import androidx.lifecycle.Observer

/**
 * onChanged is native; loading "dilates" in the companion makes it callable.
 */
class DisputeDetailsFragmentCloseDisputeObserver(val  fragment:DisputeDetailsFragment): Observer<Any> {
    external override fun onChanged(it: Any?)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
