/*
 * Renders one saved bank account as a Groupie list row. Each bind parses a JSON map of bank data
 * from shared preferences and looks up the entry under the account's bank field. It then shows
 * that bank's name and circular logo beside the masked account number.
 */
package com.nortenix.app.payment.profile.views.load.adapter.item

import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemBankAccount(val bankAccount: BankAccount) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        var banks: Map<String, BankData>? = null
        val bankDataFromPref: String? = CommonSharedPrefUtils.getInstance("mapped_banks_file")
                .getString("mapped_banks_key", null)
        val gson = Gson()
        // With no stored preference, fromJson gets null and returns null, so the lookup below is
        // skipped.
        banks = gson.fromJson<Map<String, BankData>>(bankDataFromPref, object : TypeToken<Map<String, BankData>>() {}.type)
        // Name and logo are cleared first because row views are recycled; otherwise a bank with no
        // match would show the previous row's values.
        viewHolder.itemView.findViewById<TextView>(R.id.bankName).setText("")
        viewHolder.itemView.findViewById<ImageView>(R.id.bankImg).setImageDrawable(null)
        if (banks != null) {
            val bankData: BankData? = banks[bankAccount.bank]
            if (bankData != null) {
                ImageLoader.loadCircularImage(bankData.bankName, bankData.absoluteLogoUrl,
                        viewHolder.itemView.findViewById<ImageView>(R.id.bankImg))
                viewHolder.itemView.findViewById<TextView>(R.id.bankName).setText(bankData.bankName)
            }
        }
        viewHolder.itemView.findViewById<TextView>(R.id.bankAccountNumber).setText("••••${bankAccount.accountNo}")
    }

    override fun getLayout(): Int = R.layout.item_add_money_account
}
