/*
 * Declares the Retrofit calls for utility bills: fetching a bill, paying it from the wallet or
 * from a core account, listing utility merchants and fetching bill meta info by map id. Every call
 * sends a JSON body through the configured converter and returns an ApiResponse.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBillRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OneLinkService {

    @Headers("Content-Type: application/json")
    @POST("utilities/get-bill")
    fun getOneLinkBill(@Body request: OneLinkBillRequest): Call<ApiResponse<OneLinkBill>>

    /**
     * Wallet payments and core-account payments take the same OneLinkBillPaymentRequest; only the
     * path differs between them.
     */
    @Headers("Content-Type: application/json")
    @POST("utilities/wallet-to-onelink-bill-payment")
    fun billPaymentWalletToOneLink(@Body request: OneLinkBillPaymentRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("utilities/coreaccount-to-onelink-bill-payment")
    fun billPaymentCoreAccountToOneLink(@Body request: OneLinkBillPaymentRequest): Call<ApiResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("utilities/get-onelink-merchants")
    fun getUtilityMerchantList(@Body data: Map<String, Int>): Call<ApiResponse<ListingResponse<ConsumerMerchantBranch>>>

    /**
     * Parses the reply into the same OneLinkBill type as getOneLinkBill, so callers can handle
     * both replies alike.
     */
    @Headers("Content-Type: application/json")
    @POST("utilities/get-one-link-meta-info")
    fun getOneLinkBillByMapId(@Body mapId: HashMap<String, String>): Call<ApiResponse<OneLinkBill>>

}
