/*
 * Turns the confirmation call's result into UI: a progress state shows the progress dialog, and an
 * unconsumed success event hides it, then either passes the returned id to the payment callback
 * for MPIN entry or shows the error message.
 */
package com.nortenix.busticketing.extensions

import androidx.lifecycle.Observer
import com.nortenix.busticketing.fragment.BookingConfirmationFragment
import com.nortenix.common.viewmodel.ApiResultUIModel

class BookingConfirmationFragmentSetupConfirmationCallsObserver(
  val fragment: BookingConfirmationFragment
) : Observer<ApiResultUIModel<String?>> {
  override fun onChanged(it: ApiResultUIModel<String?>) {
    val result = it
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> fragment.showProgressDialog()
      showSuccess != null && !showSuccess.consumed -> {
        fragment.hideProgressDialog()
        result.showSuccess?.consume()?.let {
          if (it.success && it.data != null) {
            // Without a pending payment request or without a callback, the id is dropped and no
            // MPIN dialog appears.
            fragment.busTicketBusTicketPaymentRequest?.let { request ->
              request.paymentRequestId = it.data as String
              fragment.paymentMethodFragmentCallback?.showMpinDialog(request)
            }
          } else {
            fragment.showErrorDialog(message = it.errorMessage)
          }
        }
      }
    }
  }
}
