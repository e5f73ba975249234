package com.nortenix.app.kotlin.busticket

import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.busticketing.model.BusTicketPaymentRequest

class TransferMpinBuilderCallback(private val request: BusTicketPaymentRequest) :
    (MPINVerificationDialog.Builder) -> Unit {

    /**
     * Puts the payment request on the builder, which is changed in place.
     */
    override fun invoke(builder: MPINVerificationDialog.Builder) {
        builder.setData(request)
    }
}
