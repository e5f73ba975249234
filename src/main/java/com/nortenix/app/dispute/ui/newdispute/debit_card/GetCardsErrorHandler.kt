/*
 * Turns an ErrorModel into an error alert titled with the sorry string. Closing the alert with the
 * positive action navigates up through GetCardsDialogCloseListener.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import com.nortenix.app.R
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.ErrorModel

class GetCardsErrorHandler(
    private val fragment: DebitCardDisputeDetailsFragment
) : (ErrorModel) -> Unit {
    override fun invoke(errorModel: ErrorModel) {
        // A null error message is shown as an empty body.
        fragment.showAlertMessageDialog(
            alertType = AlertType.Error,
            title = fragment.getString(R.string.dialog_title_sorry),
            message = errorModel.message ?: "",
            dialogCloseListener = GetCardsDialogCloseListener(fragment = fragment)
        )
    }
}
