/*
 * Handles request-card results only when the success event's consume() yields a value, and hides
 * the loading dialog first. A successful order resets the MPIN data and builds a custom success
 * dialog showing the charge and a card-type message, with the OK and receipt buttons wired to the
 * dialog's own listeners. A failed order is passed to the listener's error handling along with
 * dismiss, no-op and result callbacks.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.common.dialog.CardOrderedSuccessDialog
import com.nortenix.common.dialog.CardOrderedSuccessDialogOkClickListener
import com.nortenix.common.dialog.CardOrderedSuccessDialogViewReceiptClickListener
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import java.util.Locale

/* This Observer updates the UI whenever the request card operation is complete */
class RequestCardResultObserver(private val fragment: CardsBottomSheetDialogFragment) : Observer<Any?> {
    override fun onChanged(s: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = s as ApiResultUIModel<String>

        // Nothing happens when consume() returns null, so in that case the loading dialog stays
        // up.
        result.showSuccess?.consume()?.let { showSuccess ->
            fragment.baseCardFragmentListener?.hideLoadingDialog()

            if (showSuccess.success) {
                fragment.baseCardFragmentListener?.resetToNormalMPINData()


                // The amount is the raw charge string stored by the confirm click, so a charge of
                // "1,200" shows as "Rs. 1,200".
                val successDialog = CardOrderedSuccessDialog(
                    fragment.requireContext(),
                    DismissAndRefreshCardType(fragment),
                    TransactionDetailRequest(showSuccess, fragment),
                    "Rs. ${fragment.transactionAmount}",
                    when {
                        // Type names are compared without regard to case, and any type other than
                        // the two VISA ones, including unknown ones, gets the PAYPAK message.
                        fragment.selectedCard.cardtype!!.uppercase(Locale.US).equals("VISA_PHYSICAL", ignoreCase = true) -> fragment.getString(R.string.visa_debit_card_ordered)
                        fragment.selectedCard.cardtype!!.uppercase(Locale.US).equals("VISA_VIRTUAL", ignoreCase = true) -> fragment.getString(R.string.visa_virtual_card_ordered)
                        else -> fragment.getString(R.string.paypak_card_ordered)
                    }
                )
                // The title must be removed before setContentView, because Android rejects window
                // features requested after content is added.
                successDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                successDialog.dialog.setContentView(co.weldania.core.R.layout.layout_card_ordered_success_dialog)
                // Tapping outside will not close it, and the OK button and receipt link are wired
                // below.
                successDialog.dialog.setCanceledOnTouchOutside(false)
                val btnOk = successDialog.dialog.findViewById<View>(co.weldania.core.R.id.btnOk) as Button
                val txtAmount = successDialog.dialog.findViewById<View>(co.weldania.core.R.id.txtAmount) as TextView
                val txtDescription = successDialog.dialog.findViewById<View>(co.weldania.core.R.id.txtDescription) as TextView
                val txtViewReceipt = successDialog.dialog.findViewById<View>(co.weldania.core.R.id.txtViewReceipt) as TextView
                // These texts come from the values passed to the constructor above.
                txtAmount.text = successDialog.amount
                txtDescription.text = successDialog.descriptionText
                btnOk.setOnClickListener(CardOrderedSuccessDialogOkClickListener(successDialog))
                txtViewReceipt.setOnClickListener(CardOrderedSuccessDialogViewReceiptClickListener(successDialog))
                successDialog.dialog.show()
            } else {
                fragment.baseCardFragmentListener?.handleErrors(
                    showSuccess,
                    DismissAndRefreshEmpty(fragment),
                    ObserveRequestCardNoOp,
                    RequestCardOnResult(fragment),
                )
            }
        }
    }
}
