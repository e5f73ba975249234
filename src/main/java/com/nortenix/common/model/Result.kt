/*
 * Result carries the outcome of a service call: a success flag, an optional payload, an error
 * message that falls back to a default connectivity text, a numeric error code, an optional
 * throwable and structured error data. The secondary constructors take a nullable message or code
 * and put the defaults in their place. failure() moves an error to another payload type, and
 * toThrowable() turns it into an exception.
 */
package com.nortenix.common.model

import com.nortenix.common.utils.NorteNixThrowable

open class Result<T>(
    val success: Boolean = false,
    var data: T? = null,
    var errorMessage: String = "Unable to connect to the NorteNix service. The system may be down for a maintenance activity.\n" +
            "Please try again later.",
    val errorCode: Int = 2,
    val errorThrowable: Throwable? = null,
    val norteNixErrorData: NorteNixErrorData? = null
) {

    /**
     * With only a message given, the error code is always 3. The four-argument form defaults a
     * null code to 2, so Result(false, null, null) ends with code 3 and the default message.
     */
    constructor(success: Boolean, data: T?, errorMessage: String?) : this(success = success, data = data,
        errorMessage = errorMessage
            ?: ("Unable to connect to the NorteNix service. The system may be down for a maintenance activity.\n" +
                    "Please try again later."),
        errorCode = 3
    )

    constructor(
        success: Boolean, data: T?,
        errorMessage: String?, errorCode: Int?
    ) : this(
        success = success, data = data,
        errorMessage = errorMessage
            ?: ("Unable to connect to the NorteNix service. The system may be down for a maintenance activity.\n" +
                    "Please try again later."),
        errorCode = errorCode ?: 2
    )

    constructor(
        success: Boolean, data: T?,
        errorMessage: String?, errorCode: Int?, norteNixErrorData: NorteNixErrorData?
    ) : this(
        success = success, data = data,
        errorMessage = errorMessage
            ?: ("Unable to connect to the NorteNix service. The system may be down for a maintenance activity.\n" +
                    "Please try again later."),
        errorCode = errorCode ?: 2, norteNixErrorData = norteNixErrorData
    )

    /**
     * The method's own T shadows the class's T. The data is dropped and every error field is
     * copied, so a failed Result<A> can be returned as a Result<B>.
     */
    fun <T> failure() =
        Result<T>(
            success = false,
            data = null,
            errorMessage = this.errorMessage,
            errorCode = this.errorCode,
            errorThrowable = this.errorThrowable,
            norteNixErrorData = this.norteNixErrorData
        )

    fun toThrowable() = NorteNixThrowable(errorCode, errorMessage, norteNixErrorData)

}
