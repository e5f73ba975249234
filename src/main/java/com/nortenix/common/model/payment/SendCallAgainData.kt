/*
 * Holds the state for a payment call made again: the MPIN or its data, whether to show the MPIN
 * dialog, whether a token expiry calls for another API call, and an error message.
 */
package com.nortenix.common.model.payment

import com.nortenix.common.model.MPINData

data class SendCallAgainData(
    val mpin: String? = null,
    val mpinData: MPINData? = null,
    val shouldShowMpinDialog: Boolean = false,
    val tokenExpiredCallApiAgain: Boolean = false,
    var errorMessage: String? = null
)
