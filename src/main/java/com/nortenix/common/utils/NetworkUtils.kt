package com.nortenix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.nortenix.common.api.exceptions.ConnectivityErrorException
import com.nortenix.common.model.Result
import timber.log.Timber

class NetworkUtils(private val context: Context) {

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Runs the call and turns whatever it throws into a failed Result.
     */
    fun <T> safeApiCall(call: () -> Result<T>): Result<T> =
        try {
            call()
        } catch (e: Throwable) {
            handleNetworkCallException(e)
        }

    companion object {
        private val TAG = NetworkUtils::class.java.simpleName

        /**
         * A NorteNixThrowable keeps its code, message and error data; a connectivity failure keeps
         * its message; anything else gets the generic message and code 2.
         */
        fun <T> handleNetworkCallException(e: Throwable): Result<T> {
            Timber.tag(TAG).e(e)
            return when (e) {
                is NorteNixThrowable -> Result(
                    success = false,
                    errorMessage = e.errorMessage ?: Result<T>().errorMessage,
                    errorCode = e.errorCode,
                    errorThrowable = e,
                    norteNixErrorData = e.nortenixErrorData
                )
                is ConnectivityErrorException -> Result(
                    success = false,
                    errorMessage = e.message,
                    errorThrowable = e
                )
                else -> Result(success = false, errorThrowable = e)
            }
        }
    }
}
