package com.nortenix.common.model.mappingResponse

import java.io.Serializable

/**
 * A 1Link bill payment's reply: the HTTP-like status and the payment's own state ("processing"
 * or a final one) with the message that goes with it.
 */
data class OneLinkBillPaymentResponse(
    val status: Int? = null,
    val data: Data? = null
) : Serializable {

    data class Data(
        val status: String? = null,
        val statusMessage: String? = null
    ) : Serializable
}
