/*
 * Request model carrying an amount, receiver and consumer names, a message text, and security and
 * fraud parameters; destinationId is serialized under the key destination, and other fields keep
 * their property names.
 */
package com.nortenix.app.payment.repository.wallet

import com.google.gson.annotations.SerializedName
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

/**
 * Only subAction, province and pinBlock are var, so they alone can be set after construction;
 * transactionAmount defaults to 0.0 and isFriend to false.
 */
data class WalletToWalletTransferRequest(
    val securityParams: SecurityParams? = null,
    var subAction: String? = null,
    val transactionAmount: Double? = 0.0,
    val isFriend: Boolean? = false,
    val messageText: String? = null,
    val consumerName: String? = null,
    var province: String? = null,
    var pinBlock: String? = null,
    val paymentRequestId: String? = null,
    val receiverName: String? = null,

    @SerializedName("destination")
    val destinationId: String? = null,
    val fraudParams: FraudParams? = null
)
