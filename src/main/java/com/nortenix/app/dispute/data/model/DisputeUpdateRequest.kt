/*
 * Fields for a dispute update, all defaulting to null; statusId is held as text.
 */
package com.nortenix.app.dispute.data.model

data class DisputeUpdateRequest(
    var ticketCode: String? = null,
    var statusId: String? = null,
    var imageIds: List<String>? = null,
    var description: String? = null,
    var customerDescription: String? = null
)
