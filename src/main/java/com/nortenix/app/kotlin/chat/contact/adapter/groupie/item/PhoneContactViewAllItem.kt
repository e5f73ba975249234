package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Static row with the same layout as NorteNixContactViewAllItem. bind has nothing to fill in.
 */
class PhoneContactViewAllItem() : Item<ViewHolder>() {


    override fun bind(viewHolder: ViewHolder, position: Int) {

    }


    override fun getLayout(): Int {
        return R.layout.item_contact_view_all
    }

}
