/*
 * Binds one bank into a grid cell of the bank picker. It loads the bank's logo from
 * absoluteLogoUrl into ivLogo and shows bankName below it.
 */
package com.nortenix.app.kotlin.bank.adapter.items

import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class BankItem(val bank: BankData) : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.select_bank_gridview_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        ImageLoader.loadImage(viewHolder.itemView.context, bank.absoluteLogoUrl, viewHolder.itemView.findViewById(R.id.ivLogo))
        viewHolder.itemView.findViewById<TextView>(R.id.selectbank_name).text = bank.bankName
    }
}
