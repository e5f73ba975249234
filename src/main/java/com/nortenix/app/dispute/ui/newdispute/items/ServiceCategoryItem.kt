/*
 * Shows one service sub-category as a Groupie list row: the sub-category name goes into tvReason
 * and its description into tvDescription.
 */
package com.nortenix.app.dispute.ui.newdispute.items

import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.dispute.ui.model.UIServiceSubCategory
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ServiceCategoryItem(
    var serviceCategory: UIServiceSubCategory
) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvReason).text = serviceCategory.serviceSubCategory
        viewHolder.itemView.findViewById<TextView>(R.id.tvDescription).text = serviceCategory.serviceDescription
    }

    override fun getLayout() = R.layout.layout_item_dispute_service_category
}
