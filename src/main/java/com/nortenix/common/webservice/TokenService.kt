/*
 * Declares Retrofit calls that obtain access tokens by posting form-encoded fields. The grant type
 * is either fixed in the query string or sent as a field.
 */
package com.nortenix.common.webservice

import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenService {

    @FormUrlEncoded
    @POST("oauth/token?grant_type=password")
    fun getAccessToken(@FieldMap params: Map<String, String>): Call<AccessToken>

    /**
     * Unlike the oauth/token calls, this one returns the token inside an ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST("consumer/client/login-without-password")
    fun getAccessTokenByOTP(@FieldMap params: Map<String, String>): Call<ApiResponse<AccessToken>>

    /**
     * Overloads getAccessToken by parameter type. Here grant_type is sent as a form field rather
     * than in the URL.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getAccessToken(@Field("grant_type") grantType: String): Call<AccessToken>

    @FormUrlEncoded
    @POST("oauth/token?grant_type=refresh_token")
    fun getAccessTokenByRefreshToken(@Field("refresh_token") refresh_token: String): Call<AccessToken>

}
