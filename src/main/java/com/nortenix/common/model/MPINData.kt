/*
 * Pairs a remaining invalid-MPIN count string with a retry time; both default to null.
 */
package com.nortenix.common.model

data class MPINData(
    val remainingInvalidMpinCount: String? = null,
    val invalidMpinRetryTime: Long? = null
)
