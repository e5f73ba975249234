/*
 * Declares the Retrofit endpoints for mobile top-ups and postpaid bills: OneLink top-ups paid from
 * a core account or a wallet, OneLink and provider bill lookup, payment request creation, bundle
 * listing and saved favourites. Each method only builds a Call, and nothing goes over the network
 * until the caller runs execute() or enqueue() on it. A Call can run only once. Every endpoint is
 * a POST with a JSON content type, so request bodies pass through the JSON converter set on the
 * Retrofit instance.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.kotlin.topup.model.DeleteFavorite
import com.nortenix.app.kotlin.topup.model.FetchPostPaidBillRequest
import com.nortenix.app.kotlin.topup.model.PostPaidBillResponse
import com.nortenix.app.kotlin.topup.model.ProviderListResponse
import com.nortenix.app.kotlin.topup.model.SaveTopUpRequest
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.app.kotlin.topup.model.TopUpBundle
import com.nortenix.app.kotlin.topup.model.TopUpBundles
import com.nortenix.app.kotlin.topup.model.TopUpOneLinkRequest
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TopUpService {

    /**
     * Shares its path and request model with topUpWithCoreAccount, so the two send identical
     * requests. They differ only in how the response data is decoded: as Any here and as String
     * there.
     */
    @POST("payment/core-account-to-onelink-topup")
    @Headers("Content-Type: application/json")
    fun topUpOneLinkTransferOTP(@Body topUpOneLinkRequest: TopUpOneLinkRequest): Call<ApiResponse<Any>>

    @POST("payment/core-account-to-onelink-topup")
    @Headers("Content-Type: application/json")
    fun topUpWithCoreAccount(@Body topUpOneLinkRequest: TopUpOneLinkRequest): Call<ApiResponse<String>>

    /**
     * Takes the same request model as the core-account calls but posts it to the wallet funding
     * path.
     */
    @POST("payment/wallet-to-onelink-topup")
    @Headers("Content-Type: application/json")
    fun topUpWithWallet(@Body topUpOneLinkRequest: TopUpOneLinkRequest): Call<ApiResponse<String>>


    /**
     * The map is sent as a flat JSON object of string keys and string values.
     */
    @POST("payment/fetch-onelink-postpaid-bill")
    @Headers("Content-Type: application/json")
    fun fetchOneLinkPostpaidBill(@Body map: HashMap<String, String>): Call<ApiResponse<OneLinkBill>>

    /**
     * Takes no arguments, so this POST carries no body from the caller.
     */
    @POST("topup/user/get-provider-list")
    @Headers("Content-Type: application/json")
    fun getProvidersList(): Call<ApiResponse<ProviderListResponse>>

    @POST("topup/user/get-bill")
    @Headers("Content-Type: application/json")
    fun fetchPostpaidBill(@Body map: FetchPostPaidBillRequest): Call<ApiResponse<PostPaidBillResponse>>

    /**
     * The response data is decoded into the same model type that was sent as the request.
     */
    @POST("topup/user/create-topup-pr")
    @Headers("Content-Type: application/json")
    fun createTopUpPaymentRequestId(@Body model: TopUpPaymentRequest): Call<ApiResponse<TopUpPaymentRequest>>

    @POST("topup/user/get-bundles")
    @Headers("Content-Type: application/json")
    fun getTopUpBundle(@Body model: TopUpBundle?): Call<ApiResponse<TopUpBundles>>

    @POST("topup/user/get-favorite-list")
    @Headers("Content-Type: application/json")
    fun getTopUpFavorites(@Body model: ChipInListModel?): Call<ApiResponse<ListingResponse<SavedTopUp>>>

    @POST("topup/user/add-favorite")
    @Headers("Content-Type: application/json")
    fun addTopUpFavorite(@Body model: SaveTopUpRequest): Call<ApiResponse<Any>>

    @POST("topup/user/delete-favorite")
    @Headers("Content-Type: application/json")
    fun removeTopUpFavorite(@Body model: DeleteFavorite): Call<ApiResponse<Any>>
}
