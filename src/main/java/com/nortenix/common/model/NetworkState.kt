/*
 * Describes a request status with an optional error; the shared LOADED, LOADING and FAILED
 * instances carry no error, while error() builds a FAILED state with one.
 */
package com.nortenix.common.model

data class NetworkState(
    val status: Status,
    val errorModel: ErrorModel? = null
) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)

        val LOADING = NetworkState(Status.RUNNING)

        val FAILED = NetworkState(Status.FAILED)

        fun error(errorModel: ErrorModel) = NetworkState(Status.FAILED, errorModel)
    }
}
