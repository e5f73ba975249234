/*
 * Singleton client for the chat server's REST API, used to fetch a group room's name, subject and
 * participants. Each read of authenticatedService takes the user and password from the current
 * XMPP connection. It then builds an OkHttp client that adds basic auth to every request, and a
 * Gson-backed Retrofit service on that client.
 */
package com.nortenix.app.kotlin.mongoose.api

import co.weldania.xmpp.XMPPManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.mongoose.model.MongooseParticipant
import com.nortenix.common.api.ServiceGenerator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The chat server's client REST API (MongooseIM style), signed in as the connected XMPP user
 * with its password (HTTP basic auth).
 */
class MongooseAPI private constructor() {

    interface MongooseRoomService {
        @GET("rooms/{id}")
        fun getMUCLightDetails(@Path("id") roomId: String): Call<MongooseRoomDetails>
    }

    class MongooseRoomDetails {
        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("subject")
        @Expose
        var subject: String? = null

        @SerializedName("participants")
        @Expose
        var participants: List<MongooseParticipant>? = null
    }

    /**
     * Null while no user is connected to the chat server.
     */
    val authenticatedService: MongooseRoomService?
        get() {
            // Any missing piece returns null: no connection, no user, or no stored password.
            val connection = XMPPManager.shared().connection ?: return null
            // The bare JID drops the resource part, so the server sees the plain account address
            // as the user name.
            val user = connection.user?.asBareJid()?.toString() ?: return null
            val password = connection.configuration.password?.toString() ?: return null
            // A new client and Retrofit are built on every read. A caller holding the returned
            // service keeps the credentials from the moment it read them.
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                        .header("Authorization", Credentials.basic(user, password)).build())
                }
                .build()
            return Retrofit.Builder()
                .baseUrl(ServiceGenerator.host(BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MongooseRoomService::class.java)
        }

    companion object {
        const val BASE_URL = "https://chat.wallet.example/api/"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still create a single
         * MongooseAPI.
         */
        val instance: MongooseAPI by lazy { MongooseAPI() }
    }
}
