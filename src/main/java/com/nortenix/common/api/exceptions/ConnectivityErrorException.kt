/*
 * IOException with a fixed user-facing message; code starts at 0 and only this class can set it.
 */
package com.nortenix.common.api.exceptions

import java.io.IOException

open class ConnectivityErrorException : IOException() {
    var code = 0
        private set

    override val message: String
        get() = "We could not process your request. Please wait for a few minutes and try again."
}
