/*
 * A Groupie row for one linked bank account that shows its nickname and IBAN, plus the bank's logo
 * when the account's bank id is a key in the given map. Coil loads the logo from the bank's
 * absolute logo URL.
 */
package com.nortenix.app.payment.profile.views.account_listing

import android.annotation.SuppressLint
import android.view.View
import coil.load
import com.nortenix.app.R
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.model.BankData
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_payment_account.view.*

class AccountItem(
    val account: BankAccount,
    val banksNames: Map<String, BankData>?
) : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.item_payment_account

    @SuppressLint("CheckResult")
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.apply {
            // The icon is shown only when the account's bank is in the map.
            val bank = account.bank?.let { banksNames?.get(it) }
            if (bank != null) {
                itemView.ivAccountIcon.visibility = View.VISIBLE
                itemView.ivAccountIcon.load(bank.absoluteLogoUrl)
            } else {
                // Rows are recycled, so the old drawable is cleared here and VISIBLE is set again
                // in the other branch; without both, a row could keep another account's logo or
                // stay hidden.
                itemView.ivAccountIcon.setImageDrawable(null)
                itemView.ivAccountIcon.visibility = View.GONE
            }
            itemView.tvAccountName.text =  account.nick
            itemView.tvAccountNumber.text = account.iban
        }
    }


}
