/*
 * Builds the ticket cancellation prompt for MyTicketsFragment from a cancellation fee result. A
 * progress state shows the progress dialog. An unconsumed success with data becomes a confirmation
 * dialog whose styled message states the fee and the refund terms, and any other consumed result
 * shows its error message. The dialog's listener is given the fragment and the whole fee response.
 */
package com.nortenix.busticketing.extensions

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.text.HtmlCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import co.weldania.core.R
import com.nortenix.busticketing.fragment.MyTicketsFragment
import com.nortenix.busticketing.model.CancellationFeesResponse
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.ConfirmationDialog
import com.nortenix.common.viewmodel.ApiResultUIModel

class MyTicketsFragmentMyTicketsCallsObserver1(
  val fragment: MyTicketsFragment
) : Observer<ApiResultUIModel<CancellationFeesResponse?>> {
  override fun onChanged(it: ApiResultUIModel<CancellationFeesResponse?>) {
    val result = it
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> fragment.showProgressDialog()
      // The consumed check together with consume() lets each success event open the dialog once,
      // even if the same value is delivered again.
      showSuccess != null && !showSuccess.consumed -> {
        fragment.hideProgressDialog()
        result.showSuccess?.consume()?.let { response ->
          if (response.success && response.data != null) {
            val charges = response.data?.charges
            val message = SpannableStringBuilder()
            message.append(SpannableString("Are you sure you want to cancel your ticket? You will be charged a cancellation fee of "))
            // fromHtml returns a Spanned, so it is wrapped in a SpannableString to allow adding
            // the colour span; the bold tag covers "Rs. ", the formatted amount and the trailing
            // period.
            val amountSpannable = SpannableString(HtmlCompat.fromHtml("<b>Rs. ${CommonUtils.formatCurrency(charges)}</b>.", HtmlCompat.FROM_HTML_MODE_LEGACY))
            // The span runs from 0 to the full length, so the colour covers the whole bolded
            // amount text and not only the number.
            amountSpannable.setSpan(
              ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.Orange100)),
              0,
              amountSpannable.length,
              0)
            message.append(amountSpannable)
            // The blank line separates the fee sentence from the refund note in the dialog body.
            message.append("\n\n")
            message.append(SpannableString("Your amount will be refunded in your wallet within 1 week."))

            //If response is valid Response
            ConfirmationDialog(fragment.requireContext(), com.nortenix.app.R.layout.layout_ticket_confirmation_dialog)
              .setTitle("Cancel your trip?")
              .setMessage("", message)
              .show(CancelBookingDialogListener(fragment, response))
          } else {
            fragment.showErrorDialog(message = response.errorMessage)
          }
        }
      }
    }
  }
}
