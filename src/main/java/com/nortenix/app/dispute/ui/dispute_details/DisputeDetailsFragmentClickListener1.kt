package com.nortenix.app.dispute.ui.dispute_details

import android.view.View

/**
 * Click handling runs natively; the companion loads "dilates" when the class initializes.
 */
class DisputeDetailsFragmentClickListener1(val  fragment:DisputeDetailsFragment): View.OnClickListener {
    external override fun onClick(v: View)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
