/*
 * Static not-found row with no type tag; bind has nothing to fill.
 */
package com.nortenix.app.payment.ibft.groupie

import com.nortenix.app.R
import com.xwray.groupie.ViewHolder

class ItemNotFound : IBFTBaseItem() {

    override fun getLayout() = R.layout.item_not_found

    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

}
