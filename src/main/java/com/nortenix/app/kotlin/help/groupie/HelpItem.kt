/*
 * Binds one help topic to an item_help row. The icon and title come from the model, and the
 * description view is always hidden, so HelpModel.description is not shown here.
 */
package com.nortenix.app.kotlin.help.groupie

import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.help.model.HelpModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_help.view.*

class HelpItem(val helpModel: HelpModel):Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(viewHolder.itemView){
            itemImage.setImageResource(helpModel.icon)
            itemTitle.text=helpModel.title
            itemDesc.visibility= View.GONE
        }
    }

    override fun getLayout(): Int = R.layout.item_help


}
