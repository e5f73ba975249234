/*
 * IOException with fixed code 45000 and message, outside the ConnectivityErrorException hierarchy.
 */
package com.nortenix.common.api.exceptions

import java.io.IOException

class UnsecureConnectionException : IOException() {
    val code = 45000

    override val message: String
        get() = "Unable to connect to NorteNix service due to insecure connection."
}
