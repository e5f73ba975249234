/*
 * Declares the Retrofit endpoints used by UserInfoApiRepository, with paths relative to the
 * service's base URL. Each method only builds a Call; nothing is sent until the caller executes
 * it. Every response is wrapped in ApiResponse.
 */
package com.nortenix.common.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface UserInfoService {


    /**
     * The default timestamp is evaluated on each invocation, so every call sends the current epoch
     * milliseconds.
     */
    @FormUrlEncoded
    @POST("consumer/user/get-user-info")
    fun getUserInfo(@Field("timestamp") timeStamp: Long = System.currentTimeMillis()): Call<ApiResponse<UserInfo>>

    @FormUrlEncoded
    @POST("consumer/user/send-friend-request-notification")
    fun sendFriendRequestNotification(
        @Field("consumer") toUserId: String,
        @Field("friendRequestId") friendRequestId: String,
        @Field("chatName") selfChatName: String,
        @Field("subAction") subAction: String
    ): Call<ApiResponse<UserInfo>>


    @FormUrlEncoded
    @POST("app-data/formurl-enc-dec-test")
    fun testEncryptedFormEncodedAPI(@Field("name") name:String): Call<ApiResponse<List<String>>>

    /**
     * The map is serialized as the request body by the converter, not sent as form fields.
     */
    @POST("app-data/json-enc-dec-test")
    fun testEncryptedJSONAPI(@Body data:HashMap<String,String>): Call<ApiResponse<List<String>>>

    @Multipart
    @POST("app-data/multipart-enc-dec-test")
    fun testEncryptedMultipartAPI(@PartMap data:Map<String,@JvmSuppressWildcards RequestBody>,@Part("desc") desc:RequestBody, @Part files: List<MultipartBody.Part>): Call<ApiResponse<List<String>>>

}
