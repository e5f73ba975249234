/*
 * Wraps one TicketData as the ticketDetails property of a ticket details response.
 */
package com.nortenix.app.dispute.data.model

data class TicketDetailsResponse(
    var ticketDetails: TicketData
)
