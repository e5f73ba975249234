package com.nortenix.app.kotlin.busticket

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.common.utils.CommonUtils

class TransferMpinBuilderCallback(private val request: BusTicketPaymentRequest) :
    (MPINVerificationDialog.Builder) -> Unit {

    /**
     * Puts the payment request's amount and bus service on the builder, which is changed in place.
     */
    override fun invoke(builder: MPINVerificationDialog.Builder) {
        builder.amount = "Rs. ${CommonUtils.formatCurrency(request.amount ?: 0.0)}"
        request.busService?.serviceName?.let { builder.targetName(it) }
    }
}
