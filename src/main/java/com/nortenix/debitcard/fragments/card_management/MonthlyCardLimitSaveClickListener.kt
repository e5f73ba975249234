/*
 * Validates the monthly limit typed into the amount field and, if it passes, sends it to the view
 * model as an update-limits request. The amount must be above the fragment's balance and no more
 * than maxLimit, and a failed check shows txtLimitError and hides the progress layout. When the
 * LiveData answers, a success dialog closed through CardLimitDialogCloseListener or an error
 * dialog is shown.
 */
package com.nortenix.debitcard.fragments.card_management

import android.view.View
import com.nortenix.app.R
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.nortenix.debitcard.model.api.UpdateCardLimitsRequest

class MonthlyCardLimitSaveClickListener(private val fragment: MonthlyCardLimitFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Commas are stripped and the text is passed through Double, so "1,500" becomes "1500.0",
        // which is the string later sent. Empty or non-numeric text throws NumberFormatException
        // here.
        val value = fragment.binding.amountEditText.text.toString().replace(",", "").toDouble().toString()
        var valid = true

        if (value.length >= 2) {
            // check if limit is not above the spent amount OR Limit is greater than max allowed limit
            when {
                // This check runs before the maxLimit check, so an amount failing both gets the
                // spent-amount message. An amount equal to the balance also fails, for example
                // balance 2000 with entry 2000.
                value.toDouble() <= fragment.balance -> {
                    valid = false
                    fragment.binding.txtLimitValidation.visibility = View.GONE
                    fragment.binding.lytProgressBar.visibility = View.GONE
                    fragment.binding.txtLimitError.visibility = View.VISIBLE
                    fragment.binding.txtLimitError.animate().alpha(1f)
                    fragment.binding.txtLimitError.text = fragment.getString(R.string.cant_set_limit_less_spent_amount)
                }
                // An amount equal to maxLimit passes, and only strictly larger amounts are
                // rejected.
                value.toDouble() > fragment.maxLimit -> {
                    valid = false
                    fragment.binding.txtLimitValidation.visibility = View.GONE
                    fragment.binding.lytProgressBar.visibility = View.GONE
                    fragment.binding.txtLimitError.visibility = View.VISIBLE
                    fragment.binding.txtLimitError.animate().alpha(1f)
                    fragment.binding.txtLimitError.text = fragment.getString(R.string.monthly_limit_error, CommonUtils.formatCurrency(fragment.maxLimit))
                }
                else -> {
                    fragment.binding.txtLimitError.visibility = View.GONE
                    fragment.binding.txtLimitValidation.visibility = View.GONE
                }
            }
            // trigger api if all checks are validated
            if (valid) {
                fragment.showProgressDialog()
                // debitCard is read with ?., so a null card sends a null card number.
                val updateCardLimitsRequest = UpdateCardLimitsRequest(fragment.debitCard?.cardnumber, value)

                fragment.debitCardViewModel.updateCardLimits(updateCardLimitsRequest)
                    .reObserve(fragment.viewLifecycleOwner) {

                        fragment.hideProgressDialog()
                        if (it.success) {
                            fragment.showSuccessDialog(
                                message = fragment.getString(R.string.monthly_limit_set_success),
                                dialogCloseListener = CardLimitDialogCloseListener(fragment)
                            )
                        } else {
                            fragment.showErrorDialog(message = it.errorMessage)
                        }
                    }
            }

        }

    }
}
