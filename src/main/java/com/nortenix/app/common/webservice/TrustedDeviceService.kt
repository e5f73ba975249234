/*
 * Declares Retrofit calls that list the user's trusted devices and remove one of them by
 * identifier.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.settings.device.TrustedDevicesModel
import com.nortenix.common.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TrustedDeviceService {

    /**
     * Retrofit requires a form-encoded method to have at least one field, and the dummy field
     * meets that requirement.
     */
    @FormUrlEncoded
    @POST("consumer/user/trusted-devices")
    fun trustedDeviceList(@Field("dummy") dummy: String)
            : Call<ApiResponse<List<TrustedDevicesModel>>>

    @FormUrlEncoded
    @POST("consumer/user/remove-trusted-device")
    fun removeTrustedeDevice(@Field("trustedDevice") trustedDevice: String)
            : Call<ApiResponse<Any>>
}
