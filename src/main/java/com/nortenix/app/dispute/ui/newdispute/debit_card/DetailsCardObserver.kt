/*
 * Reacts to the debit card lookup result on the dispute details screen. On success it copies the
 * card's fields into the view model's dispute type when that is a DebitCardDispute. It then draws
 * a card preview with the status, tracking ID, order date, name on card, last digits and expiry.
 * One specific error code switches to an empty-state layout. Any other failure is passed to the
 * activity's error handling with a GetCardsErrorHandler.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.annotation.SuppressLint

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.nortenix.app.R
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.debitcard.model.DebitCard

class DetailsCardObserver (
    private val fragment : DebitCardDisputeDetailsFragment
) : Observer<Result<Any>> {
    @SuppressLint("SetTextI18n")
    override fun onChanged(result: Result<Any>) {
        // This runs first so that the progress dialog closes on every outcome, including errors.
        fragment.hideProgressDialog()
        if (result.success && result.data != null) {
            // Success data must be a DebitCard, because this cast throws for any other payload.
            val card = result.data as DebitCard
            fragment.binding.lytEmptyView.visibility = android.view.View.GONE
            fragment.binding.lytDetailsView.visibility = android.view.View.VISIBLE

            // Each field below is written only when the dispute type is a DebitCardDispute; for
            // any other type the as? casts yield null and the assignments do nothing. The address
            // is copied from whatever txtAddress shows at this moment, so it holds the delivery
            // address only if DetailsAddressObserver has already run.
            val disputeType = fragment.disputeViewModel.disputeType
            (disputeType as? UIDisputeType.DebitCardDispute)?.cardDeliveryAddress =
                fragment.binding.txtAddress.text.toString()
            (disputeType as? UIDisputeType.DebitCardDispute)?.cardLastDigits =
                card?.cardnumberlastdigits
            (disputeType as? UIDisputeType.DebitCardDispute)?.cardOrderDate = card?.creationdate
            (disputeType as? UIDisputeType.DebitCardDispute)?.cardScheme = card?.cardtype
            (disputeType as? UIDisputeType.DebitCardDispute)?.cardTrackingId = card?.trackingId
            (disputeType as? UIDisputeType.DebitCardDispute)?.cardStatus =
                card?.personalizationStatus
            // Reformats the stored order date from yyyyMMdd to dd-MM-yyyy and stores it as
            // transactionDate.
            val parsed = CommonUtils.parseDate(
                (disputeType as? UIDisputeType.DebitCardDispute)?.cardOrderDate,
                "yyyyMMdd"
            )
            val formatted = CommonUtils.formatDate(parsed, "dd-MM-yyyy")
            (disputeType as? UIDisputeType.DebitCardDispute)?.transactionDate = formatted

            fragment.binding.ivCard.root.visibility = android.view.View.VISIBLE
            fragment.binding.txtStatus.text = card?.personalizationStatus
            fragment.binding.txtTrackingID.text = card?.trackingId
            fragment.binding.txtOrderDate.text = card?.formattedCardOrderedDate
            fragment.binding.ivCard.txtName.text = CommonSharedPrefUtils.getNameOnCard()

            // Masked card number followed by the last digits
            fragment.binding.ivCard.txtCardNumber.text =
                "\u2981\u200a\u2981\u200a\u2981\u200a\u2981 \u2009\u2981\u200a\u2981\u200a\u2981\u200a\u2981 \u2009\u2981\u200a\u2981\u200a\u2981\u200a\u2981 \u2009" +
                    (card?.cardnumberlastdigits ?: "0000")

            // The first two characters of cardexpiry go after the slash and the next two go before
            // it, so "2705" shows as "05/27". Values shorter than four characters show as empty,
            // and a null expiry leaves the text null.
            fragment.binding.ivCard.txtExpiryDate.text = card.cardexpiry?.let {
                if (it.length >= 4) {
                    val month = it.substring(0, 2)
                    val year = it.substring(2, 4)
                    "$year/$month"
                } else ""
            }
            // The match ignores case; every other card type gets the paypak_blank_card drawable
            // and its type icon hidden.
            if (card.cardtype.equals("VISA_PHYSICAL", true)) {
                fragment.binding.ivCard.imgCardPhysical.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.visa_blank_card
                    )
                )
            } else {
                fragment.binding.ivCard.imgCardPhysical.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.paypak_blank_card
                    )
                )
                fragment.binding.ivCard.ivCardType.visibility = android.view.View.INVISIBLE
            }
        } else if (result.errorCode == 100494) {
            // Show the empty card view for this error code
            fragment.binding.lytDetailsView.visibility = android.view.View.GONE
            fragment.binding.lytEmptyView.visibility = android.view.View.VISIBLE
            fragment.binding.ivCardEmptyView.txtName.text = CommonSharedPrefUtils.getNameOnCard()
        } else {
            (fragment.activity as? BasePaymentActivity)?.handleErrors(
                result,
                onError = GetCardsErrorHandler(fragment)
            )
        }
    }
}
