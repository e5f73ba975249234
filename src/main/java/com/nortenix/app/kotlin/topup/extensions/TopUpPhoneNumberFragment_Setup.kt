/*
 * Handles the two bill-lookup results from topUpViewModel on the phone-number screen: a postpaid
 * bill and a OneLink bill. Each observer shows a progress dialog while the lookup is loading. It
 * then handles a success whose consumed flag is not yet set, writes the bill amount and
 * partial-payment flag into the shared topUpPaymentRequest, and navigates on with that request
 * under "extras_top_up_request". The favourite checkbox picks the destination: the favourite
 * screen when it is checked, otherwise the amount screen.
 */
package com.nortenix.app.kotlin.topup.extensions

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.kotlin.topup.fragment.TopUpPhoneNumberFragment
import com.nortenix.app.kotlin.topup.model.PostPaidBillResponse
import com.nortenix.common.reObserve
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun TopUpPhoneNumberFragment.setupPostPaidBill() {
    // A result whose consumed flag is already set is skipped. The progress dialog is hidden only
    // when a fresh result arrives.
    reObserve(topUpViewModel.fetchPostPaidBill, this, {
        if (it.showProgress)
            showProgressDialog()
        else {
            val showSuccess = it.showSuccess
            if (showSuccess != null && !showSuccess.consumed) {
                hideProgressDialog()

                showSuccess.consume()?.let { result ->
                    when {
                        result.success -> {
                            // apply changes the shared request in place and returns it, so the
                            // bundle holds the updated object. If topUpPaymentRequest is null, the
                            // bundle carries null. A missing amount becomes "0.0".
                            val badgeArgsBundle = bundleOf("extras_top_up_request" to topUpPaymentRequest?.apply {
                                amount = ((result.data as PostPaidBillResponse?)?.amount ?: 0.0).toString()
                                partialPaymentAllowed = true
                            })

                            if (binding.favouriteCheck.isChecked)
                                findNavController().navigate(R.id.action_topUpPhoneNumber_to_topUpFavourite, badgeArgsBundle, null)
                            else
                                findNavController().navigate(R.id.action_topUpPhoneNumber_to_topUpAmount, badgeArgsBundle, null)
                        }

                        else -> (activity as BasePaymentActivity).handleErrors(result)
                    }
                }
            }
        }
    })

    // billStatus is read with a plain let rather than ?.let. A null status still reaches the check
    // below, fails both comparisons and ends in the error dialog.
    reObserve(topUpViewModel.fetchOneLinkPostPaidBill, this, {
        if (it.showProgress)
            showProgressDialog()
        else {
            val showSuccess = it.showSuccess
            if (showSuccess != null && !showSuccess.consumed) {
                hideProgressDialog()

                showSuccess.consume()?.let { result ->
                    when {
                        result.success -> {
                            (result.data as OneLinkBill?)?.billStatus.let { status ->
                                if (status == "T" || status == "U") {
                                    // The due date is parsed as yyMMdd to midnight of that day. A
                                    // null or unparseable string falls back to 0, which makes
                                    // today always later, so the after-due amount is used.
                                    val dueDate: Long = try {
                                        SimpleDateFormat("yyMMdd", Locale.US)
                                            .parse((result.data as OneLinkBill?)?.billDueDate).time
                                    } catch (e: Exception) {
                                        0L
                                    }

                                    // The amount after the due date applies once the due date has passed
                                    val today: Long = SimpleDateFormat("yyMMdd", Locale.US).let { it.parse(it.format(Date())).time }
                                    // Both values are midnights in the default time zone, so the
                                    // comparison is by day. On the due day itself, today equals
                                    // dueDate and the before-due amount applies; from the next day
                                    // on, the after-due amount applies.
                                    val billAmount = if (today <= dueDate) {
                                        (result.data as OneLinkBill?)?.billAmountBeforeDueDate
                                    } else {
                                        (result.data as OneLinkBill?)?.billAmountAfterDueDate
                                    }

                                    topUpPaymentRequest?.apply {
                                        amount = Helper.parseISOFormattedValue(billAmount.toString()).toString()
                                        // Only status "T" allows a partial payment; status "U"
                                        // sets the flag to false.
                                        partialPaymentAllowed = (result.data as OneLinkBill?)?.billStatus == "T"
                                    }

                                    val badgeArgsBundle = bundleOf("extras_top_up_request" to topUpPaymentRequest)

                                    if (binding.favouriteCheck.isChecked)
                                        findNavController().navigate(R.id.action_topUpPhoneNumber_to_topUpFavourite, badgeArgsBundle, null)
                                    else
                                        findNavController().navigate(R.id.action_topUpPhoneNumber_to_topUpAmount, badgeArgsBundle, null)
                                } else {
                                    // When the result carries no error message, the dialog names
                                    // the bill status instead.
                                    showErrorDialog(
                                        message = result.errorMessage
                                            ?: "Your number status is ${(result.data as OneLinkBill?)?.billStatus}. Please contact your franchise "

                                    )
                                }
                            }

                        }
                        else -> showErrorDialog(message = result.errorMessage)
                    }
                }
            }
        }

    })
}
