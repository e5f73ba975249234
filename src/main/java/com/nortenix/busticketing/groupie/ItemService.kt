/*
 * Shows a service name as a listing entry, styled in one of two ways depending on the service id.
 * bind wraps the recycled FrameLayout root and its tvServiceTitle TextView in a binding stored on
 * the item, then sets the title text. It then applies either plain text or a green rounded tab
 * look. The root must be a FrameLayout holding that TextView, or bind throws.
 */
package com.nortenix.busticketing.groupie

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.ItemServiceBinding
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.xwray.groupie.ViewHolder

class ItemService(val busTicketServiceModel: BusTicketServiceModel) : BaseItemOrderedListing(busTicketServiceModel.serviceName) {
    var binding: ItemServiceBinding? = null
    override fun getLayout(): Int {
        return R.layout.item_service
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val rootView = viewHolder.itemView
        var view: View? = rootView.findViewById<TextView>(R.id.tvServiceTitle)
        if (view == null) {
            val name = rootView.resources.getResourceName(R.id.tvServiceTitle)
            throw NullPointerException("Missing required view with ID: $name")
        }
        binding = ItemServiceBinding(rootView as FrameLayout, view as TextView)
        binding!!.tvServiceTitle.text = busTicketServiceModel.serviceName
        // Horizontal padding comes from the _12sdp dimension and vertical padding from _5sdp. Both
        // are truncated to whole pixels and used only by the tab style below.
        val sdp_11 =
            viewHolder.itemView.resources.getDimension(co.weldania.core.R.dimen._12sdp).toInt()
        val sdp_4 =
            viewHolder.itemView.resources.getDimension(co.weldania.core.R.dimen._5sdp).toInt()
        // Ids above zero get plain styling, for example serviceId 3. Zero or negative ids get the
        // green selector_tab_rounded tab with padding. Clearing the background and zeroing the
        // padding in the first branch matters because views are recycled. A view last bound as a
        // tab would otherwise keep that look.
        if (busTicketServiceModel.serviceId.toInt() > 0) {
            binding!!.tvServiceTitle.background = null
            binding!!.tvServiceTitle.setTextColor(
                ContextCompat.getColor(
                    viewHolder.itemView.context,
                    co.weldania.core.R.color.ux_text_color_4
                )
            )
            binding!!.tvServiceTitle.setPadding(0, 0, 0, 0)
        } else {
            binding!!.tvServiceTitle.setTextColor(
                ContextCompat.getColor(
                    viewHolder.itemView.context,
                    co.weldania.core.R.color.ux_green_dark
                )
            )
            binding!!.tvServiceTitle.background =
                ContextCompat.getDrawable(viewHolder.itemView.context, co.weldania.core.R.drawable.selector_tab_rounded)
            binding!!.tvServiceTitle.setPadding(sdp_11, sdp_4, sdp_11, sdp_4)
        }
    }
}
