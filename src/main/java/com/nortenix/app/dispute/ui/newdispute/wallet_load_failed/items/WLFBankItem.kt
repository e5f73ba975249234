/*
 * Groupie grid cell showing one bank's name and logo, and the cash-deposit bank list click handler
 * reads its bank when it is tapped.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.items

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class WLFBankItem(val bank: BankData) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.disputeBankName).text = bank.bankName
        ImageLoader.loadUrlToImageViewSimple(viewHolder.itemView.context,
            bank.absoluteLogoUrl, viewHolder.itemView.findViewById<ImageView>(R.id.ivLogo))

    }

    /**
     * Integer halving of the grid's span count: with 4 spans each item takes 2, giving two banks
     * per row, and with 3 spans it takes 1.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / 2
    }

    override fun getLayout(): Int {
        return R.layout.dispute_load_failed_cash_deposit_bank_listing_item
    }

}
