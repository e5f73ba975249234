/*
 * On click, copies the tracking ID shown on the details screen to the clipboard under the label
 * "Tracking ID".
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.view.View

class DetailsCopyTrackingIdClickListener(private val fragment: DebitCardDisputeDetailsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.copyToClipboard("Tracking ID", fragment.binding.txtTrackingID.text.toString())
    }
}
