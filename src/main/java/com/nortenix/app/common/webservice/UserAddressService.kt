/*
 * Declares Retrofit calls for the user's saved addresses. One call lists them, and three others
 * each send a single AddressPlace as JSON.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.common.api.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * @JvmSuppressWildcards suppresses use-site wildcards from being added to the
 * parameters of this interface's methods.
 */
@JvmSuppressWildcards
interface UserAddressService {

    /**
     * Sends no body and decodes the response data as a list of AddressPlace.
     */
    @POST("consumer/user/get-addresses")
    @Headers("Content-Type: application/json")
    fun getAddresses()
            : Call<ApiResponse<List<AddressPlace>>>

    /**
     * addAddress, updateAddress and removeAddress all POST the same body type to this same path.
     * The requests differ only in the AddressPlace fields the caller fills in.
     */
    @POST("consumer/user/address")
    @Headers("Content-Type: application/json")
    fun addAddress(@Body data: AddressPlace)
            : Call<ApiResponse<Any>>

    @POST("consumer/user/address")
    @Headers("Content-Type: application/json")
    fun updateAddress(@Body data: AddressPlace)
            : Call<ApiResponse<Any>>

    @POST("consumer/user/address")
    @Headers("Content-Type: application/json")
    fun removeAddress(@Body data: AddressPlace)
            : Call<ApiResponse<Any>>

}
