/*
 * Handles a choice in the payment-source dialog. The chosen PaymentSourceSealed is first stored on
 * the fragment, then the fragment's views are updated by its type. A wallet shows the
 * remaining-balance line and its balance, labelled "My Wallet". A bank account removes the
 * remaining-balance line, hides the balance, and shows the account's nick.
 */
package com.nortenix.app.payment.amount

import com.nortenix.app.R
import android.view.View
import android.widget.TextView

import com.nortenix.app.common.dialog.PaymentSourcesDialogDataAdapter
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.utils.CommonUtils

class PartialAmountFragmentPaymentApisSetupPayments111(@JvmField val fragment: PartialAmountFragment) : PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener {
    override fun clickOnItem(data : PaymentSourceSealed, position : Int) {
        // Stored for every type, including types the else branch leaves alone.
        fragment.selectedPaymentSource = data
        when (data) {
            is PaymentSourceSealed.SourceWallet -> {
                // Each lookup uses !!, so this must run while the fragment's view exists and holds
                // all three TextViews; otherwise it throws NullPointerException.
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.VISIBLE)
                val wallet = data.wallet
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.VISIBLE)
                fragment.view?.findViewById<TextView>(R.id.selectedSourceBalanceView)!!.setVisibility(View.VISIBLE)
                // The text is the literal "Rs. " followed by whatever CommonUtils.formatCurrency
                // returns for currentBalance.
                fragment.view?.findViewById<TextView>(R.id.selectedSourceBalanceView)!!.setText((("Rs. " + CommonUtils.formatCurrency(wallet.currentBalance))))
                fragment.view?.findViewById<TextView>(R.id.sourceDropDownView)!!.setText("My Wallet")
            }
            is PaymentSourceSealed.SourceBankAccount -> {
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.GONE)
                val account : BankAccount = data.bankAccount
                fragment.view?.findViewById<TextView>(R.id.tvRemainingBalance)!!.setVisibility(View.GONE)
                // INVISIBLE rather than GONE: the balance view keeps its layout space, while
                // tvRemainingBalance is taken out of layout.
                fragment.view?.findViewById<TextView>(R.id.selectedSourceBalanceView)!!.setVisibility(View.INVISIBLE)
                fragment.view?.findViewById<TextView>(R.id.sourceDropDownView)!!.setText(account.nick)
            }
            else -> {}
        }
    }
}
