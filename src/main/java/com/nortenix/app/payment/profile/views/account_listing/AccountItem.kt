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
            // Characters 4 to 6 of the IBAN are the bank code; for example, "PK00ABCD…" gives
            // "ABC". The IBAN must have at least 7 characters. The icon is shown only when that
            // code is in the map.
            if(banksNames != null && banksNames.containsKey(account.iban.substring(4, 7))) {
                itemView.ivAccountIcon.visibility = View.VISIBLE
                itemView.ivAccountIcon.load(banksNames[account.iban.substring(4, 7)]!!.image)
            }
            itemView.tvAccountName.text =  account.nickname
            // The priority is formatted through R.string._1 and wrapped in parentheses.
            itemView.tvAccountPriority.text = "(${itemView.tvAccountName.context.getString(R.string._1,account.priority.toString())})"
            itemView.tvAccountNumber.text = account.iban
        }
    }


}
