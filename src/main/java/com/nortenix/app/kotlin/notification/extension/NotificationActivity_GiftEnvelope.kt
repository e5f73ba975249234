/*
 * Handles gift envelope notifications with a dialog to claim the envelope, a dialog for a locked
 * envelope, the claim call through the notifications view model, and opening the envelope details
 * screen. Confirming the claim dialog starts the claim behind a progress dialog. On success the
 * details screen opens with cameFromSent set to false, and on failure an error dialog shows the
 * returned message. The details screen is launched for a result with request code 44.
 */
package com.nortenix.app.kotlin.notification.extension

import android.content.Intent
import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.gift.dialog.ClaimGiftDialog
import com.nortenix.app.kotlin.gift.dialog.LockedGiftDialog
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeDetailsFragment
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.notification.NotificationsActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.reObserve

fun NotificationsActivity.claimGiftEnvelope(
    giftEnvelopeRequestModel: GiftEnvelopeRequestModel
) {
    showProgressDialog()
    notificationsViewModel.claimGiftEnvelope(giftEnvelopeRequestModel).reObserve(
        this, Observer {
            // A null result or a null success falls to else, so nothing is shown, but the progress
            // dialog is still hidden below.
            when (it?.success) {
                true -> {
                    startGiftEnvelopeDetailsActivity(
                        giftEnvelopeRequestModel,
                        false
                    )
                }
                false -> showErrorDialog(
                    message = it?.errorMessage
                )
                else -> {
                }
            }
            // This runs for every emission, including a null one, so the progress dialog opened
            // above is always dismissed.
            hideProgressDialog()
        })
}

fun NotificationsActivity.showClaimDialog(giftEnvelopeRequestModel: GiftEnvelopeRequestModel) {
    ClaimGiftDialog(
        this,
        giftEnvelopeRequestModel
    ).show(object : BaseDialog.DialogCloseListener<Any?> {
        override fun onPositiveAction(value: Any?) { //claim
            claimGiftEnvelope(giftEnvelopeRequestModel)
        }

        // Declining just closes the dialog without claiming.
        override fun onNegativeAction(value: Any?) {}
    })
}

fun NotificationsActivity.showLockedDialog(giftEnvelopeRequestModel: GiftEnvelopeRequestModel) {
    LockedGiftDialog(
        this,
        giftEnvelopeRequestModel
    ).show(object : BaseDialog.DialogCloseListener<Any?> {
        // Both buttons only close the dialog, because a locked envelope offers no action.
        override fun onPositiveAction(value: Any?) {}
        override fun onNegativeAction(value: Any?) {}
    })
}

fun NotificationsActivity.startGiftEnvelopeDetailsActivity(
    model: GiftEnvelopeRequestModel,
    cameFromSent: Boolean
) {
    val intent = Intent(
        this,
        GiftEnvelopeActivity::class.java
    )
    // The fragment to show is passed by its simple class name string.
    intent.putExtra(
        "extras_fragment", GiftEnvelopeDetailsFragment::class.java.simpleName
    )
    intent.putExtra("extras_gift_envelope", model)
    // Counts as expired when the state is "REVERSED" or isExpired is set, so a reversed envelope
    // with isExpired false still sends true.
    intent.putExtra(
        "extras_is_expired",
        model.envelopeState == "REVERSED" || model.isExpired
    )
    startActivityForResult(
        intent, 44
    )
}
