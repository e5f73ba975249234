/*
 * Turns each dispute UI state from the view model into one visible effect on the summary screen.
 * The checks run in a fixed order, and the first that applies wins: a progress dialog, then a
 * one-time success event, then a one-time error event. The success and error events are consumed,
 * so a repeated emission or a re-subscription does not show the same dialog twice.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import androidx.lifecycle.Observer
import com.nortenix.app.dispute.ui.base.DisputeData
import com.nortenix.app.dispute.ui.base.DisputeUIModel
import com.nortenix.app.dispute.ui.dialogs.DisputeFiledSuccessDialog
import com.nortenix.common.activity.BaseActivity

class DisputeStateObserver(private val fragment: NewDisputeSummaryFragment): Observer<DisputeUIModel> {

    override fun onChanged(t: DisputeUIModel) {
        //Show Progress Dialog
        if(t.showProgress){
            (fragment.activity as? BaseActivity)?.showProgressDialog()
            // While progress is shown, any success or error carried in the same state is ignored
            // until a later emission.
            return
        }

        //Show Success
        val showSuccess = t.showSuccess
        if (showSuccess != null && !showSuccess.consumed) {
            // consume() yields the event content once. If it returns null, nothing is shown, but
            // the method still returns early.
            showSuccess.consume()?.let { sData->
                (fragment.activity as? BaseActivity)?.hideProgressDialog()

                when(val data = sData.data){
                    is DisputeData.CreateDisputeSuccess -> {
                        // Only a create-dispute success shows a dialog, carrying the new dispute
                        // id and a listener that navigates to the dispute main screen. Other
                        // success data is consumed silently.
                        DisputeFiledSuccessDialog(fragment.requireContext(), data.disputeId, NavigateToDisputeMain(fragment)).show()
                    }

                    else -> {}
                }
            }
            return
        }

        //Show Error
        val showError = t.showError
        if (showError != null && !showError.consumed) {
            // In this branch the progress dialog is hidden through the fragment rather than the
            // activity. Closing the error dialog triggers NavigateOnDialogClose.
            showError.consume()?.let { eData->
                fragment.hideProgressDialog()
                fragment.showErrorDialog(
                    message = eData.message,
                    dialogCloseListener = NavigateOnDialogClose(fragment)
                )
            }
            return
        }

    }

}
