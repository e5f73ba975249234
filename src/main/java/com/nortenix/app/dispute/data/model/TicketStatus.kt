/*
 * Pairs a numeric ticket status id with its label, both nullable and marked for Gson with the JSON
 * names given.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TicketStatus( @Expose @SerializedName("ticketStatusId")
                         var ticketStatusId: Int? = null,
                         @Expose @SerializedName("ticketStatus")
                         var ticketStatus: String? = null
)
