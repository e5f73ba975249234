/*
 * Validates the amount typed on the pay-amount screen when next is clicked and, if it passes,
 * hands the amount, source and profile to the fragment's onNextClick callback. There are no
 * minimum or maximum bounds here. The amount is always read from the input, must be positive and,
 * when paying from the wallet, must not exceed the balance.
 */
package com.nortenix.app.payment.amount

import com.nortenix.common.api.ConsumerProfileInfoResponse
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.widgets.CurrencyInput

internal class PayAmountFragmentNextClick(private val fragment: PayAmountFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A failed parse or any `!!` on a null value below ends in the catch.
        try {
            // Start validation process
            // 0. There is a valid amount entered
            val paymentAmount = fragment.view?.findViewById<CurrencyInput>(R.id.amountEditText)
                ?.text.toString()
                .replace(",", "")
                .toDouble()
            // The parsed amount stays local instead of being stored on the fragment. "2,500"
            // parses as 2500.0 after commas are removed, and NaN fails this test too.
            if (!(paymentAmount > 0)) {
                val errorMessage = fragment.getString(R.string.error_invalid_amount)
                fragment.showAmountError(errorMessage)
                return
            }

            // 1. If paying from the wallet, there should be
            // sufficient balance available in the wallet
            if (fragment.selectedPaymentSource is PaymentSourceSealed.SourceWallet
                && paymentAmount > fragment.wallet!!.currentBalance!!) {

                // Reached only when the wallet is the source and the amount is above its balance.
                // A zero balance gets the empty-wallet message. For example, a balance of 80
                // against an amount of 120 gets the insufficient-funds message showing 80.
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
            fragment.onNextClick?.invoke(paymentAmount, fragment.selectedPaymentSource!!,
                fragment.consumerProfile ?: ConsumerProfileInfoResponse(null, null, null, null, null, null, null))
        } catch (e: Exception) {
            // Bad input, a null selectedPaymentSource and a null wallet or balance all end up as
            // the invalid-amount message.
            e.printStackTrace()
            val errorMessage = fragment.getString(R.string.error_invalid_amount)
            fragment.showAmountError(errorMessage)
        }
    }
}
