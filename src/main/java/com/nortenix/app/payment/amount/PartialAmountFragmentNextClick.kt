/*
 * Validates the partial payment when next is clicked and, if every check passes, passes the
 * amount, the selected source and the profile to the fragment's onNextClick callback. The amount
 * comes from the text input only while the other-amount box is checked. Otherwise it is whatever
 * an option handler last stored in paymentAmount. The checks run in a fixed order and the first
 * one to fail shows its message and returns, so only one error appears at a time.
 */
package com.nortenix.app.payment.amount

import com.nortenix.common.api.ConsumerProfileInfoResponse
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.widgets.CurrencyInput
import com.nortenix.common.widgets.SmoothCheckBox

internal class PartialAmountFragmentNextClick(private val fragment: PartialAmountFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any exception inside this block ends in the catch below, including a failed parse or a
        // `!!` on a null value.
        try {
            // Determine updated value of payment amount
            if (fragment.view?.findViewById<SmoothCheckBox>(R.id.checkboxOtherAmount)!!.isChecked) {
                // Commas are stripped before parsing, so "1,250.50" becomes 1250.5. Blank or
                // non-numeric text throws and is reported as an invalid amount.
                fragment.paymentAmount = fragment.view?.findViewById<CurrencyInput>(R.id.amountEditText)
                    ?.text.toString()
                    .replace(",", "")
                    .toDouble()
            }

            // Start validation process
            // 0. There is a valid amount entered
            if (!(fragment.paymentAmount > 0)) {
                // Written as !(x > 0) so that NaN, for which every comparison is false, is
                // rejected along with zero and negative values.
                val errorMessage = fragment.getString(R.string.error_invalid_amount)
                fragment.showAmountError(errorMessage)
                return
            }

            // 1. Paid amount must be equal to or less than maximum amount
            if (fragment.maximumAmount > 0 && fragment.paymentAmount > fragment.maximumAmount) {
                // A maximum of zero or less turns this check off. For example, with a maximum of
                // 500 an amount of 600 fails and 500 passes.
                val errorMessage =
                    fragment.getString(R.string.error_amount_greater_than_max_bill_amount)
                fragment.showAmountError(errorMessage)
                return
            }

            // 2. Paid amount must be equal to or greater than minimum amount
            if (fragment.minimumAmount > 0 && fragment.paymentAmount < fragment.minimumAmount) {
                // This check is likewise skipped when the minimum is not positive. With a minimum
                // of 100, an amount of 50 fails here.
                val errorMessage =
                    fragment.getString(R.string.error_amount_less_than_min_bill_amount)
                fragment.showAmountError(errorMessage)
                return
            }

            // 3. If paying from the wallet, there should be
            // sufficient balance available in the wallet
            if (fragment.selectedPaymentSource is PaymentSourceSealed.SourceWallet
                && fragment.paymentAmount > fragment.wallet!!.currentBalance!!) {

                // This branch is reached only for a wallet source whose amount exceeds the
                // balance. The `!!` on wallet or currentBalance in the condition throws into the
                // catch if either is null. A balance of exactly zero gets the empty-wallet
                // message. For example, a balance of 200 against an amount of 300 gets the
                // insufficient-funds message with 200 formatted into it.
                if ((fragment.wallet?.currentBalance ?: 0.0) == 0.0) {
                    val errorMessage = fragment.getString(R.string.error_wallet_empty)
                    fragment.showAmountError(errorMessage)
                    return

                } else {
                    val errorMessage = fragment.getString(
                        R.string.error_insufficient_funds,
                        CommonUtils.formatCurrency(fragment.wallet?.currentBalance)
                    )
                    fragment.showAmountError(errorMessage)
                    return
                }
            }

            // All validation successful
            // Proceed to the next step
            fragment.onNextClick?.invoke(fragment.paymentAmount, fragment.selectedPaymentSource!!,
                fragment.consumerProfile ?: ConsumerProfileInfoResponse(null, null, null, null, null, null, null))
        } catch (e: Exception) {
            // A null selectedPaymentSource also lands here through its `!!`. A null onNextClick
            // means nothing happens at all. A null consumerProfile is replaced by a response with
            // all seven fields null.
            e.printStackTrace()
            val errorMessage = fragment.getString(R.string.error_invalid_amount)
            fragment.showAmountError(errorMessage)
        }
    }
}
