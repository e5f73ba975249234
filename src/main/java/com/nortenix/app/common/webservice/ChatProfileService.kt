/*
 * Declares three multipart Retrofit calls that create a chat profile, update it or add another.
 * Each one sends a map of text parts plus one profile picture part.
 */
package com.nortenix.app.common.webservice

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.UserInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface ChatProfileService {

  /**
   * Each PartMap key becomes the name of one form part, and profilePic is a required, non-null
   * part.
   */
  @POST("consumer/user/create-chat-profile")
  @Multipart
  fun createChatProfile(
      @PartMap data: Map<String, RequestBody>,
      @Part profilePic: MultipartBody.Part
  ): Call<ApiResponse<Any?>?>?

  @POST("consumer/user/update-chat-profile")
  @Multipart
  fun updateChatProfile(
    @PartMap data: Map<String, RequestBody>,
    @Part profilePic: MultipartBody.Part
  ): Call<ApiResponse<UserInfo?>?>?

  @POST("consumer/user/add-dba")
  @Multipart
  fun addNewChatProfile(
    @PartMap data: Map<String, RequestBody>,
    @Part profilePic: MultipartBody.Part
  ): Call<ApiResponse<Any?>?>?
}
