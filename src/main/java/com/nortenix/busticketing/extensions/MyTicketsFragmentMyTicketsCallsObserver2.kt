/*
 * Handles the result of the ticket cancellation call for MyTicketsFragment: progress shows a
 * dialog, an unconsumed success with non-null data invalidates the cancelled and upcoming ticket
 * listings, and any other consumed result shows its error message.
 */
package com.nortenix.busticketing.extensions

import androidx.lifecycle.Observer
import com.nortenix.busticketing.fragment.MyTicketsFragment
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.common.viewmodel.ApiResultUIModel

class MyTicketsFragmentMyTicketsCallsObserver2(
  val fragment: MyTicketsFragment
) : Observer<ApiResultUIModel<Any?>> {
  override fun onChanged(it: ApiResultUIModel<Any?>) {
    val result = it
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> fragment.showProgressDialog()
      showSuccess != null && !showSuccess.consumed -> {
        fragment.hideProgressDialog()
        result.showSuccess?.consume()?.let {
          if (it.success && it.data != null) {
            // Only the presence of data is checked; its value is never read.
            fragment.busTicketViewModel.invalidateTicketsListing(TicketResponse.TicketStatus.CANCELLED)
            fragment.busTicketViewModel.invalidateTicketsListing(TicketResponse.TicketStatus.UPCOMING)
          } else {
            fragment.showErrorDialog(message = it.errorMessage)
          }
        }
      }
    }
  }
}
