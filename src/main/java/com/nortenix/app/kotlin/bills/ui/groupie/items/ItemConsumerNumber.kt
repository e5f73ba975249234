/*
 * Shows one consumer number as the text of the row's root view, bound through view binding each
 * time the row is bound.
 */
package com.nortenix.app.kotlin.bills.ui.groupie.items

import com.nortenix.app.R
import com.nortenix.app.databinding.ItemConsumerItemBinding

class ItemConsumerNumber(internal val number: String) : com.xwray.groupie.Item<com.xwray.groupie.ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.item_consumer_item
    }

    override fun bind(viewHolder: com.xwray.groupie.ViewHolder, position: Int) {
        val binding = ItemConsumerItemBinding.bind(viewHolder.itemView)
        binding.rootView.text = number
    }
}
