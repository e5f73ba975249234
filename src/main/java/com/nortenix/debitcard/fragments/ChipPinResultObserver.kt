/*
 * Applies the outcome of a chip-and-PIN toggle request, after hiding the progress dialog. On
 * success the card takes the requested value. On failure the toggle item reverts and an error is
 * shown.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.view.AdvancedControlItem

class ChipPinResultObserver(
    private val fragment: CardManagementFragment,
    private val card: DebitCard,
    private val enabled: Boolean,
    private val item: AdvancedControlItem
) : Observer<Result<Any>> {
    override fun onChanged(result: Result<Any>) {
        fragment.hideProgressDialog()
        if (result.success) card.isChipPinEnabled =
            enabled else {
            // Restoring the opposite of the requested value before notifyChanged makes the redrawn
            // item show the unchanged setting.
            item.advancedControlModel.isChecked = !enabled
            item.notifyChanged()
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }

}
