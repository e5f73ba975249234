/*
 * Turns dispute UI model updates on the summary screen into a progress dialog, a one-time success
 * dialog or a one-time error dialog. Success and error are events that are consumed once, so a
 * model delivered again does not show its dialog a second time.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import androidx.lifecycle.Observer

import com.nortenix.app.dispute.ui.base.DisputeData
import com.nortenix.app.dispute.ui.base.DisputeUIModel
import com.nortenix.app.dispute.ui.dialogs.DisputeFiledSuccessDialog
import com.nortenix.common.activity.BaseActivity

class SummaryDisputeObserver (private val fragment: DebitCardDisputeSummaryFragment) : Observer<DisputeUIModel> {
    override fun onChanged(t: DisputeUIModel) {
        // While progress is shown, any pending success or error events are left unconsumed.
        if (t.showProgress) {
            (fragment.activity as? BaseActivity)?.showProgressDialog()
        } else {
            val successEvent = t.showSuccess
            if (successEvent != null && !successEvent.consumed) {
                val model = successEvent.consume()
                model?.let {
                    (fragment.activity as? BaseActivity)?.hideProgressDialog()
                    // Progress is hidden for any consumed success. The dialog with the dispute ID
                    // and a NavigateToDisputeMain callback appears only for CreateDisputeSuccess.
                    if (model.data is DisputeData.CreateDisputeSuccess) {
                        DisputeFiledSuccessDialog(
                            fragment.requireContext(),
                            (model.data as DisputeData.CreateDisputeSuccess).disputeId,
                            NavigateToDisputeMain(fragment)
                        ).show()
                    }
                }
            } else {
                // Errors are only handled when there is no pending success event
                val errorEvent = t.showError
                if (errorEvent != null && !errorEvent.consumed) {
                    val model = errorEvent.consume()
                    model?.let {
                        fragment.hideProgressDialog()
                        fragment.showErrorDialog(message = it.message)
                    }
                }
            }
        }
    }
}
