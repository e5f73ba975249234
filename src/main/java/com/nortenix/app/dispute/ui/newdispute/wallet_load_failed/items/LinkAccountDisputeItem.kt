/*
 * Groupie row showing a linked account's bank name, masked number and logo.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.items

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class LinkAccountDisputeItem(val accountNumber: String, val bank: BankData?) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // A null bank leaves the name text null and passes a null logo URL to the image loader.
        viewHolder.itemView.findViewById<TextView>(R.id.txtBankName).text = bank?.bankName
        // The bullets are prepended to accountNumber as given, and nothing here truncates it, so
        // the caller supplies only the digits to reveal.
        viewHolder.itemView.findViewById<TextView>(R.id.txtMaskedAccountNumber).text = "••••$accountNumber"
        ImageLoader.loadUrlToImageViewSimple(viewHolder.itemView.context,
            bank?.absoluteLogoUrl, viewHolder.itemView.findViewById<ImageView>(R.id.ivBankLogo))
    }

    override fun getLayout(): Int {
        return R.layout.link_account_dispute_list_item
    }
}
