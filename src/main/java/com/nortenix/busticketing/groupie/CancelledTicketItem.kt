/*
 * Groupie item for a cancelled ticket that binds the cancelled-ticket layout and reuses the base
 * helpers for the route strip and details card.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.ItemTicketCancelledBinding
import com.nortenix.busticketing.model.TicketResponse
import com.xwray.groupie.ViewHolder

class CancelledTicketItem(val ticket:TicketResponse) : BaseTicketItem(ticket) {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        ItemTicketCancelledBinding.bind(viewHolder.itemView).apply {
            // The ticket id is shown with a "Code: " prefix.
            tvTicketCode.text = "Code: ${ticket.ticketId}"
            setDepartureArrival(lytFromTo)
            setDetails(serviceDetails)

        }

    }

    override fun getLayout(): Int = R.layout.item_ticket_cancelled
}
