package com.nortenix.common.utils

import com.nortenix.common.model.NorteNixErrorData

/**
 * An API or app failure that carries the NorteNix error code and message, and the error details
 * the server sent with it.
 */
class NorteNixThrowable(
    code: Int = 3,
    message: String? = null,
    val nortenixErrorData: NorteNixErrorData? = null
) : Throwable(message) {
    val errorCode: Int = code
    val errorMessage: String? = message
}
