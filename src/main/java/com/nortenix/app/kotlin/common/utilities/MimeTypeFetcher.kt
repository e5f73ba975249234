package com.nortenix.app.kotlin.common.utilities

import androidx.lifecycle.MutableLiveData

import com.nortenix.common.model.Result
import com.nortenix.common.utils.NetworkUtils

import java.net.HttpURLConnection
import java.net.URL

/**
 * This function resolves the mime type of the provided url.
 * It will save this resolved type in [mimeTypeLiveData] which will be
 * observed by Calling Activity/Fragment
 * @param mimeTypeLiveData represents [MutableLiveData] are used in the code to send values asynchronously.
 */
fun String.getMimeTypeFromUrl(mimeTypeLiveData: MutableLiveData<Result<String>>) {
    try {
        // This setting is static and applies to every HttpURLConnection in the process.
        HttpURLConnection.setFollowRedirects(true)
        val url = URL(this)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 5 * 1000
            connection.readTimeout = 5 * 1000
            connection.connect()
            // Drops parameters, e.g. "text/html; charset=UTF-8" becomes "text/html". Without a
            // Content-Type header the value is null.
            var mimeType = connection.contentType?.takeIf{it.contains(";")}?.split(";")?.firstOrNull()
                ?: connection.contentType
            mimeTypeLiveData.postValue(Result(true, mimeType))
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        // Errors, including 5-second connect or read timeouts, are posted instead of thrown. The
        // call blocks on network I/O.
        mimeTypeLiveData.postValue(NetworkUtils.handleNetworkCallException(e))
    }
}
