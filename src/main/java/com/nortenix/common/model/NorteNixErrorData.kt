/*
 * Collects error details in mutable, nullable fields; errorCode defaults to 0 and every other
 * field defaults to null.
 */
package com.nortenix.common.model

data class NorteNixErrorData(
    var errorMessage: String? = null,
    var errorCode: Int? = 0,
    var remainingInvalidMpinCount: String? = null,
    var invalidMpinRetryTime: Long? = null,
    var fraudTransactionId: String? = null,
    var bankToken: String? = null,
    var securityQuestionCount: Int? = null,
)
