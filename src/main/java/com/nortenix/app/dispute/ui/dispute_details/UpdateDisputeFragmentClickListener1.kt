package com.nortenix.app.dispute.ui.dispute_details

import android.view.View

/**
 * Native click handler for UpdateDisputeFragment; "dilates" loads on class initialization.
 */
class UpdateDisputeFragmentClickListener1(val  fragment:UpdateDisputeFragment): View.OnClickListener {
    external override fun onClick(v: View)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
