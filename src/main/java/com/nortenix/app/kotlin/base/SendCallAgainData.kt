/*
 * Plain data holder in which every field defaults to null or false. Only errorMessage can be
 * reassigned after construction.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.MPINData

data class SendCallAgainData(
    val mpin: String? = null,
    val mpinData: MPINData? = null,
    val shouldShowMpinDialog: Boolean = false,
    val tokenExpiredCallApiAgain: Boolean = false,
    var errorMessage: String? = null
)
