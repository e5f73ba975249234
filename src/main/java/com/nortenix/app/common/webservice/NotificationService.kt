/*
 * Declares one Retrofit call that fetches a page of app notifications of a given type. It posts
 * the type, page number and page size as form fields and reads back a ListingResponse of
 * NorteNixNotification.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NotificationService {

    @FormUrlEncoded
    @POST("notification/sec/get-notifications")
    fun getAppNotificationsList(
            @Field("notificationType") notificationType: String,
            @Field("pageNumber") pageNumber: Int,
            @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingResponse<NorteNixNotification>>>
}
