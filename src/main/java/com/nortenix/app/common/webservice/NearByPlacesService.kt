/*
 * Declares two Retrofit calls that post a LocationRequestModel as JSON to the same
 * consumer/user/google-maps-api path. Both parse the reply as a list of NearByPlaces.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.common.model.NearByPlaces
import com.nortenix.app.kotlin.settings.privacy.address.model.LocationRequestModel
import com.nortenix.common.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface NearByPlacesService {

    @Headers("Content-Type: application/json")
    @POST("consumer/user/google-maps-api")
    fun getPlaces(
        @Body location: LocationRequestModel?
    ): Call<ApiResponse<List<NearByPlaces>>>

    /**
     * Has the same path, body type and reply type as getPlaces, so the two requests can differ
     * only in what the caller puts into the model.
     */
    @Headers("Content-Type: application/json")
    @POST("consumer/user/google-maps-api")
    fun getPlacesByText(
        @Body location: LocationRequestModel?
    ): Call<ApiResponse<List<NearByPlaces>>>


}
