/*
 * Confirming the dialog starts an async cancellation, through the fragment's view model, for the
 * booking in the fees result. Dismissing it does nothing.
 */
package com.nortenix.busticketing.extensions

import com.nortenix.busticketing.fragment.MyTicketsFragment
import com.nortenix.busticketing.model.CancellationFeesResponse
import com.nortenix.busticketing.viewmodel.CancelBookingJob
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result

class CancelBookingDialogListener(private val fragment: MyTicketsFragment,
                                  private val result: Result<CancellationFeesResponse?>) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(arg: Any?) {
        val viewModel = fragment.busTicketViewModel
        // This can be null if the result has no data. It is passed as is to CancelBookingJob.
        val bookingId = result.data?.bookingId
        // Only start a new cancellation if none is already running
        if (viewModel.cancelBookingJob?.isActive != true) {
            // The job is stored so the check above skips repeat confirmations while it runs. A
            // finished or null job allows a new start.
            viewModel.cancelBookingJob =
                viewModel.runAsync2(viewModel._cancelBooking, CancelBookingJob(viewModel, bookingId))
        }
    }

    override fun onNegativeAction(arg: Any?) {

    }
}
