/*
 * A row for an upcoming ticket that shows its code, route and service details. Its cancel and
 * download buttons do not act themselves. Each sets action and then forwards a click to the whole
 * row.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.ItemTicketUpcomingBinding
import com.nortenix.busticketing.model.TicketResponse
import com.xwray.groupie.ViewHolder

class UpcomingTicketItem(val ticket: TicketResponse) : BaseTicketItem(ticket) {

    enum class ActionType {
        CANCEL_TRIP, DOWNLOAD, NONE
    }

    var action = ActionType.NONE

    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(ItemTicketUpcomingBinding.bind(viewHolder.itemView)) {
            tvTicketCode.text = "Code: ${ticket.ticketId}"
            setDepartureArrival(lytFromTo)
            setDetails(serviceDetails)

            // performClick runs the row's click listener at once, so action is CANCEL_TRIP only
            // during that call. Resetting it to NONE afterwards means a later plain tap on the row
            // reports NONE.
            btnCancel.setOnClickListener {
                action = ActionType.CANCEL_TRIP
                viewHolder.itemView.performClick()
                action = ActionType.NONE
            }

            btnDownload.setOnClickListener {
                action = ActionType.DOWNLOAD
                viewHolder.itemView.performClick()
                action = ActionType.NONE
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_ticket_upcoming
    }

}
