/*
 * Settles an online-payments switch change once the server answers. On success the switch's
 * current checked state is copied into the card. On failure the switch is inverted back and the
 * error is shown.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard

class OnlinePaymentsResultObserver(
    private val fragment: CardManagementFragment,
    private val card: DebitCard,
    private val binding: FragmentCardManagementBinding
) : Observer<Result<Any>> {
    override fun onChanged(result: Result<Any>) {
        fragment.hideProgressDialog()
        if (result.success) card.isOnlineEnabled =
            binding.switchOnlinePayments.isChecked else {
            // Inverting rather than setting a fixed value relies on the switch still showing the
            // state the user picked.
            binding.switchOnlinePayments.isChecked = !binding.switchOnlinePayments.isChecked
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }

}
