/*
 * Wraps the ticketCode string, the only field, and declared non-nullable.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.SerializedName

data class FileDisputeResponse(
    @SerializedName("ticketCode")
    var ticketCode: String
)
