/*
 * Retrofit declaration that form-encodes isWallet into a POST to get-encryption-keys and returns
 * the raw, unparsed response body.
 */
package com.nortenix.debitcard.web_service

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PaymentRequestService {

    @FormUrlEncoded
    @POST("consumer/user/get-encryption-keys")
    fun getEncryptionKeys(@Field("isWallet") isWallet: Boolean?): Call<ResponseBody>
}
