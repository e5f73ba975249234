/*
 * Runs the saved-numbers screen: confirming and deleting a favourite, filling the favourites list,
 * and turning a bill lookup for a saved number into navigation. A deletion asks for confirmation
 * first and, on success, asks topUpViewModel for the favourites again. The three observers in
 * setupFavouriteList share one pattern: a progress dialog while loading, then handling of each
 * success whose consumed flag is unset. Both bill paths write the amount and the partial-payment
 * flag into the shared topUpPaymentRequest before passing it as "extras_top_up_request". Unlike
 * the phone-number screen, these paths have no favourite branch and always go to the amount
 * screen.
 */
package com.nortenix.app.kotlin.topup.extensions

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.kotlin.topup.fragment.TopUpSavedListFragment
import com.nortenix.app.kotlin.topup.groupie.FavouriteItem
import com.nortenix.app.kotlin.topup.model.PostPaidBillResponse
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.common.reObserve
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows a removal confirmation dialog; the delete request starts only from its positive action.
 */
fun TopUpSavedListFragment.deleteFavourite(item: FavouriteItem) {
    showAlertMessageDialogWithCustomImage(
        AlertType.Remove,
        "Remove Saved Number?",
        "Are you sure you want to remove this number?",
        R.drawable.ic_trash_icon,
        object : BaseDialog.DialogCloseListener<Any?> {
            override fun onPositiveAction(value: Any?) {
                showProgressDialog()
                // A missing id is sent as an empty string. this@deleteFavourite makes the
                // fragment, not the anonymous listener, the owner passed to reObserve. The
                // progress dialog is hidden on every outcome: success refetches the favourites,
                // and failure shows the error message.
                reObserve(topUpViewModel.deleteFavourite(item.savedTopUp.id.orEmpty()), this@deleteFavourite, {
                    hideProgressDialog()
                    if (it.success)
                        topUpViewModel.getFavourites()
                    else showErrorDialog(message = it.errorMessage)
                })
            }

            // Cancelling leaves the favourite in place and sends no request.
            override fun onNegativeAction(value: Any?) {
            }
        },
        resources.getDimension(R.dimen._50sdp).toInt(), "REMOVE SAVED TOP-UP"
    )
}

fun TopUpSavedListFragment.setupFavouriteList() {

    // Each success rebuilds the whole list from the returned SavedTopUp entries and submits it;
    // null data submits an empty list. A failure is ignored without a message, so the previous
    // list stays on screen.
    reObserve(topUpViewModel.topUpFavourites, this, {
        if (it.showProgress)
            showProgressDialog()
        else {
            val showSuccess = it.showSuccess
            if (showSuccess != null && !showSuccess.consumed) {
                hideProgressDialog()

                showSuccess.consume()?.let { result ->
                    when {
                        result.success -> {
                            val list = mutableListOf<FavouriteItem>()
                            (result.data as List<SavedTopUp>?)?.forEach {
                                list.add(FavouriteItem(it))
                            }
                            // If favouriteGroup is null, the built list is dropped and nothing is
                            // shown.
                            favouriteGroup?.submitList(list)
                        }
                        else -> {
                        }
                    }

                }
            }
        }
    })

    // Matches the phone-number flow: a missing amount becomes "0.0", partial payment is always
    // allowed, and failures go to the hosting BasePaymentActivity's handleErrors.
    reObserve(topUpViewModel.fetchPostPaidBill, this, {
        if (it.showProgress) {
            showProgressDialog()
        } else {
            val showSuccess = it.showSuccess
            if (showSuccess != null && !showSuccess.consumed) {
                hideProgressDialog()
                showSuccess.consume()?.let { result ->
                    when {
                        result.success -> findNavController().navigate(R.id.action_topMain_to_topUpAmount,
                            bundleOf(
                                "extras_top_up_request" to topUpPaymentRequest?.apply {
                                    amount = ((result.data as PostPaidBillResponse?)?.amount ?: 0.0).toString()
                                    partialPaymentAllowed = true
                                }), null)

                        else -> (activity as BasePaymentActivity).handleErrors(result)
                    }
                }
            }
        }
    })

    // Only statuses "T" and "U" proceed. A null status reaches the check through the plain let,
    // fails both comparisons and lands in the error dialog.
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
                                    // A null or unparseable due date falls back to 0, so the
                                    // after-due amount is chosen.
                                    val dueDate: Long = try {
                                        SimpleDateFormat("yyMMdd", Locale.US)
                                            .parse((result.data as OneLinkBill?)?.billDueDate).time
                                    } catch (e: Exception) {
                                        0
                                    }

                                    // The amount after the due date applies once the due date has passed
                                    val today: Long = SimpleDateFormat("yyMMdd", Locale.US).let { it.parse(it.format(Date())).time }
                                    // Today is formatted and parsed again to drop the time of day.
                                    // A lookup at midday becomes that day's midnight, which equals
                                    // dueDate on the due day, so the before-due amount still
                                    // applies then.
                                    val billAmount = if (today <= dueDate) {
                                        (result.data as OneLinkBill?)?.billAmountBeforeDueDate
                                    } else {
                                        (result.data as OneLinkBill?)?.billAmountAfterDueDate
                                    }

                                    topUpPaymentRequest?.apply {
                                        amount = Helper.parseISOFormattedValue(billAmount.toString()).toString()
                                        // Status "T" permits a partial payment; status "U" sets
                                        // the flag to false.
                                        partialPaymentAllowed = (result.data!! as OneLinkBill).billStatus == "T"
                                    }

                                    findNavController().navigate(R.id.action_topMain_to_topUpAmount, bundleOf("extras_top_up_request" to topUpPaymentRequest), null)
                                } else {
                                    // With no error message from the result, the dialog names the
                                    // bill status instead.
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
