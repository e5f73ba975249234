/*
 * Asks for confirmation in a Remove-type alert, titled and worded from string resources, before a
 * dispute is closed. The click only shows the dialog and passes the answer to
 * CloseDisputeDialogListener, which is built with the fragment.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.enums.AlertType

import com.nortenix.app.R

import android.view.View

/**
 * Close-dispute button.
 */
class DisputeDetailsFragmentClickListener1(val  fragment:DisputeDetailsFragment): View.OnClickListener {
    /** Close: asks first. */
    override fun onClick(v: View) {
        fragment.showAlertMessageDialog(
            AlertType.Remove,
            fragment.getString(R.string.binding_btn_close_dispute),
            fragment.getString(R.string.alert_close_dispute),
            CloseDisputeDialogListener(fragment)
        )
    }

}
