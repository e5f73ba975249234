/*
 * Retrofit interface that posts a MongoosePushData body to the v2 notification endpoint, with the
 * FCM token as a path segment; the response body is discarded as Void.
 */
package com.nortenix.app.kotlin.mongoose.webservice

import com.nortenix.app.kotlin.mongoose.model.MongoosePushData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MongoosePushService {

    @POST("/v2/notification/{fcm_token}")
    fun pushToUser(
        @Path("fcm_token") token: String
        , @Body body: MongoosePushData
    ): Call<Void>


}
