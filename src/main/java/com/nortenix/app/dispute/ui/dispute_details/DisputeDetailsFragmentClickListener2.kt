package com.nortenix.app.dispute.ui.dispute_details

import android.view.View

/**
 * Native click handler; "dilates" is loaded once when the class initializes.
 */
class DisputeDetailsFragmentClickListener2(val  fragment:DisputeDetailsFragment): View.OnClickListener {
    external override fun onClick(v: View)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
