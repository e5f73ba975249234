/*
 * Plain header row that writes headerText into tv_header, found by id on each bind instead of
 * through synthetic accessors.
 */
package com.nortenix.app.payment.ibft.groupie

import android.widget.TextView

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemHeaderSendMoney(val headerText: String) : Item<ViewHolder>() {

    override fun getLayout() = R.layout.item_header_send_money

    override fun bind(holder: ViewHolder, position: Int) {
        val headerView: TextView = holder.itemView.findViewById(R.id.tv_header)
        headerView.text = headerText
    }

}
