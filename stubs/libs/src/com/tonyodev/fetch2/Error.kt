/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2

/** Why a download or an enqueue failed. */
enum class Error {
    UNKNOWN,
    REQUEST_NOT_SUCCESSFUL,
    CONNECTION_TIMED_OUT,
    UNKNOWN_IO_ERROR,
    REQUEST_ALREADY_EXIST
}
