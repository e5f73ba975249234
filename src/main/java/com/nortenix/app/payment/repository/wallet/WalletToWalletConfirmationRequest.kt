/*
 * Request model whose destinationId is serialized under the JSON key destination;
 * transactionAmount defaults to 0.0, and only subAction stays mutable after construction.
 */
package com.nortenix.app.payment.repository.wallet

import com.google.gson.annotations.SerializedName
import com.nortenix.app.payment.profile.models.SecurityParams

data class WalletToWalletConfirmationRequest(
    val paymentRequestId: String? = null,

    @SerializedName("destination")
    val destinationId: String? = null,
    val transactionAmount: Double? = 0.0,
    val receiverName: String? = null,
    val securityParams: SecurityParams? = null,
    var subAction: String? = null
)
