/*
 * Fetches the trusted-device list and removes a trusted device over the network, turning each HTTP
 * response into a Result. Each method builds a TrustedDeviceService for the given access token,
 * prepares the call, then runs it inside networkUtils.safeApiCall. A failure carries the error
 * text and status code that parseError reads from the response, and either may be null.
 */
package com.nortenix.app.kotlin.settings.device

import com.nortenix.app.common.webservice.TrustedDeviceService
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

class TrustedDeviceRepository(val networkUtils: NetworkUtils) : BaseRepository() {

    /**
     * Succeeds only when the response is 2xx and its body's data is non-null. A 2xx reply with no
     * body or null data is treated as a failure, the same as a non-2xx one.
     */
    fun getTrustedDeviceList(accessToken: AccessToken?): Result<List<TrustedDevicesModel>> {

        val service =
            ServiceGenerator.createService(TrustedDeviceService::class.java, accessToken) as TrustedDeviceService
        val call = service.trustedDeviceList("dummy")
        return networkUtils.safeApiCall(
            call = {

                val response = call.execute()
                if (response.isSuccessful) {
                    val responseData = response.body()
                    if (responseData?.data != null) {
                        return@safeApiCall Result(true, response.body()!!.data)

                    } else {
                        val error = parseError(response)
                        return@safeApiCall Result(
                                false,
                                null,
                                error?.error,
                                error?.nortenixStatusCode
                        )

                    }

                } else {
                    val error = parseError(response)
                    return@safeApiCall Result(
                            false,
                            null,
                            error?.error,
                            error?.nortenixStatusCode
                    )

                }
            })
    }

    fun removeTrustedDevice(trustedDevice: String?, accessToken: AccessToken?):
            Result<Any> {

        val service =
            ServiceGenerator.createService(TrustedDeviceService::class.java, accessToken) as TrustedDeviceService
        // When the id is null, trustedDevice!! throws here, before safeApiCall runs, so no Result
        // is returned for that case.
        val call = service.removeTrustedeDevice(trustedDevice!!)
        return networkUtils.safeApiCall(
                call = {

                    val response = call.execute()
                    if (response.isSuccessful && response.body() != null) {
                        // The data is the fixed text "Success", not the body. A 2xx reply with a
                        // null body counts as a failure.
                        Result(true, "Success")

                    } else {
                        val error = parseError(response)
                        Result(false, null, error?.error, error?.nortenixStatusCode)

                    }

                })


    }
}
