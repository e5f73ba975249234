/*
 * Row for one unload-money option built from its model: bind sets the icon from the model's
 * drawable resource id and fills the title and description texts. It adds no click handling of its
 * own.
 */
package com.nortenix.app.payment.ibft.groupie

import com.nortenix.app.R
import com.nortenix.app.payment.profile.models.UnloadMoneyItemModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_unload_money.view.*

class UnloadMoneyItem(val unloadMoneyItemModel: UnloadMoneyItemModel) : Item<ViewHolder>() {

    override fun getLayout() = R.layout.item_unload_money

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.icon.setImageResource(unloadMoneyItemModel.icon)
        viewHolder.itemView.tvTitle.text = unloadMoneyItemModel.title
        viewHolder.itemView.tvDescription.text = unloadMoneyItemModel.description
    }

}
