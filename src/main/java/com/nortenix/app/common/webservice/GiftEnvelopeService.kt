/*
 * Declares Retrofit calls for gift envelopes: claiming, sending, listing and viewing one. Sending
 * has two methods on the same path; they differ by request model and by reply type,
 * PaymentRequestTransactionResponse versus GiftEnvelopeTransferResponse. All calls except the
 * single view send JSON, and the view sends a form field.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.gift.model.GiftClaimResponseModel
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeListRequestModel
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeTransferResponse
import com.nortenix.app.kotlin.gift.model.SendGiftEnvelopeConfirmRequest
import com.nortenix.app.kotlin.gift.model.SendGiftEnvelopeTransferRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface GiftEnvelopeService {
    /**
     * The body is a free-form map rather than a model, so the caller sets its keys.
     */
    @Headers("Content-Type: application/json")
    @POST("consumer/user/claim-gift-envelope")
    fun claimGiftEnvelope(@Body requestParams: Map<String?, String?>?):
            Call<ApiResponse<GiftClaimResponseModel>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/send-gift-envelope")
    fun sendGiftEnvelope(
        @Body sendGiftEnvelopeRequest: SendGiftEnvelopeConfirmRequest
    ): Call<ApiResponse<PaymentRequestTransactionResponse>>

    @Headers("Content-Type: application/json")
    @POST("consumer/user/send-gift-envelope")
    fun sendGiftEnvelopeTransfer(
        @Body sendGiftEnvelopeTransferRequest: SendGiftEnvelopeTransferRequest
    ): Call<ApiResponse<GiftEnvelopeTransferResponse>>

    /**
     * Both the listing in the reply and its items are nullable, so callers check both.
     */
    @Headers("Content-Type: application/json")
    @POST("consumer/user/gift-envelopes")
    fun getGiftEnvelopesList(
        @Body giftEnvelopeListRequest: GiftEnvelopeListRequestModel
    ): Call<ApiResponse<ListingResponse<GiftEnvelopeRequestModel?>?>>

    /**
     * This call is form-encoded, unlike the rest, and a null giftEnvelopeId is left out of the
     * form.
     */
    @POST("consumer/user/gift-envelopes/view")
    @FormUrlEncoded
    fun getSingleGiftEnvelope(
        @Field("giftEnvelopeId") giftEnvelopeId: String?
    ): Call<ApiResponse<GiftEnvelopeRequestModel?>?>
}
