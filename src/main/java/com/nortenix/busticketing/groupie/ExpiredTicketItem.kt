/*
 * Groupie item for an expired ticket that binds the expired-ticket layout and reuses the base
 * helpers for the route strip and details card.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.ItemTicketExpiredBinding
import com.nortenix.busticketing.model.TicketResponse
import com.xwray.groupie.ViewHolder

class ExpiredTicketItem(val ticket:TicketResponse) : BaseTicketItem(ticket) {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        ItemTicketExpiredBinding.bind(viewHolder.itemView).apply {
            // The ticket id is shown with a "Code: " prefix.
            tvTicketCode.text = "Code: ${ticket.ticketId}"
            setDepartureArrival(lytFromTo)
            setDetails(serviceDetails)

        }

    }

    override fun getLayout(): Int = R.layout.item_ticket_expired
}
