/*
 * Declares the Retrofit calls for chip-ins: creating one, listing them, viewing one, inviting,
 * declining and paying. All of them send JSON bodies. The two payment methods share one path and
 * differ by request model and by how the reply is parsed, so each caller must pick the method that
 * matches the model it holds.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.chip.models.ChipInInviteModel
import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletConfirmRequest
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletTransferRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ChipInService {

    @POST("consumer/user/create-chip-in")
    @Headers("Content-Type: application/json")
    fun createChipIn(@Body createChipIn: ChipInCreationRequest): Call<ApiResponse<String>>

    /**
     * The answer data is a ListingResponse of ChipInListingResponse items.
     */
    @POST("consumer/user/list-chip-ins")
    @Headers("Content-Type: application/json")
    fun getChipInListFromApi(@Body chipInListModel: ChipInListModel): Call<ApiResponse<ListingResponse<ChipInListingResponse>>>

    @POST("consumer/user/chip-in-detail")
    @Headers("Content-Type: application/json")
    fun getChipInDetail(@Body chipInDetailModel: ChipInDetailModel): Call<ApiResponse<ChipInDetailResponse>>

    @POST("consumer/user/chip-in-invite")
    @Headers("Content-Type: application/json")
    fun inviteChipIn(@Body chipInInviteModel: ChipInInviteModel): Call<ApiResponse<Any>>

    /**
     * Reuses ChipInDetailModel, the same body type that getChipInDetail sends.
     */
    @POST("consumer/user/decline-chip-in")
    @Headers("Content-Type: application/json")
    fun declineChipIn(@Body chipInDetailModel: ChipInDetailModel): Call<ApiResponse<Any>>

    /**
     * Posts a ChipInWalletToWalletConfirmRequest and reads back a
     * PaymentRequestTransactionResponse.
     */
    @POST("payment/chip-in-payment")
    @Headers("Content-Type: application/json")
    fun sendChipInPayment(@Body paymentRequestTransactionModel: ChipInWalletToWalletConfirmRequest): Call<ApiResponse<PaymentRequestTransactionResponse>>

    /**
     * Uses the same path as sendChipInPayment, but takes a transfer request body and reads the
     * reply data as a String.
     */
    @POST("payment/chip-in-payment")
    @Headers("Content-Type: application/json")
    fun sendChipInPaymentTransfer(@Body paymentRequestTransactionModel: ChipInWalletToWalletTransferRequest): Call<ApiResponse<String>>

}
