/*
 * Declares a Retrofit call that form-posts the app's version and receives the app configuration as
 * AppData inside ApiResponse.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.common.AppData
import com.nortenix.common.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppDataSyncService {

  @FormUrlEncoded
  @POST("app-data/get-config")
  fun getAppData(
    @Field("version") version: String?
  ): Call<ApiResponse<AppData>>

}
