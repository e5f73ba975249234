package com.nortenix.app.dispute.ui.dispute_details

import android.view.View

/**
 * Native click handler; the companion loads "dilates" before any onClick call.
 */
class DisputeDetailsFragmentClickListener3(val  fragment:DisputeDetailsFragment): View.OnClickListener {
    external override fun onClick(v: View)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
