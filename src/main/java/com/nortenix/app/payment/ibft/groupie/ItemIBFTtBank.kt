/*
 * Row for one bank, tagged "bank": bind sets the bank name text and passes that name and the
 * absolute logo URL to ImageLoader to draw a circular logo into bankImage.
 */
package com.nortenix.app.payment.ibft.groupie

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_transfer_fund_bank.view.*

class ItemIBFTtBank(val bankData: BankData) : IBFTBaseItem("bank") {

    override fun getLayout() = R.layout.item_transfer_fund_bank

    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.bankName.text = bankData.bankName

        ImageLoader.loadCircularImage(
            bankData.bankName,
            bankData.absoluteLogoUrl,
            viewHolder.itemView.bankImage
        )

    }

}
