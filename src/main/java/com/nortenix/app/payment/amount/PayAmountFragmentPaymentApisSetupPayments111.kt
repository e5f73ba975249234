/*
 * Handles a choice in the payment-source dialog for this fragment. The chosen PaymentSourceSealed
 * is first saved as selectedPaymentSource, then three TextViews are set by its type. A wallet
 * makes the remaining-balance and balance views visible and labels the source "My Wallet". A bank
 * account removes the remaining-balance view, hides the balance, and shows the account's nick.
 */
package com.nortenix.app.payment.amount

import com.nortenix.app.R
import android.view.View
import android.widget.TextView

import com.nortenix.app.common.dialog.PaymentSourcesDialogDataAdapter
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.utils.CommonUtils

class PayAmountFragmentPaymentApisSetupPayments111(@JvmField val fragment: PayAmountFragment) : PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener {
    override fun clickOnItem(data : PaymentSourceSealed, position : Int) {
        // Saved for every type, even ones the else branch does not touch.
        fragment.selectedPaymentSource = data
        when (data) {
            is PaymentSourceSealed.SourceWallet -> {
                // The !! calls throw NullPointerException if the fragment has no view or a
                // TextView is missing, so this runs only while the view is alive.
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.VISIBLE)
                val wallet = data.wallet
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.VISIBLE)
                fragment.view?.findViewById<TextView>(R.id.selectedSourceBalanceView)!!.setVisibility(View.VISIBLE)
                // The balance is shown as "Rs. " plus CommonUtils.formatCurrency of
                // currentBalance.
                fragment.view?.findViewById<TextView>(R.id.selectedSourceBalanceView)!!.setText((("Rs. " + CommonUtils.formatCurrency(wallet.currentBalance))))
                fragment.view?.findViewById<TextView>(R.id.sourceDropDownView)!!.setText("My Wallet")
            }
            is PaymentSourceSealed.SourceBankAccount -> {
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.GONE)
                val account : BankAccount = data.bankAccount
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.GONE)
                // INVISIBLE keeps the balance view's space in the layout, unlike GONE on
                // tvRemainingBalance above.
                fragment.view?.findViewById<TextView>(R.id.selectedSourceBalanceView)!!.setVisibility(View.INVISIBLE)
                fragment.view?.findViewById<TextView>(R.id.sourceDropDownView)!!.setText(account.nick)
            }
            else -> {}
        }
    }
}
