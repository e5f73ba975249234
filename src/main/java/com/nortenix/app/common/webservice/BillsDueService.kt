/*
 * Declares the Retrofit calls for bills. One is a form-encoded, paged fetch of payment requests.
 * The others are JSON calls that list biller merchants, fetch one bill, and subscribe or
 * unsubscribe a merchant bill. Results come back in ApiResponse, and the lists are wrapped in
 * ListingResponse.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.bills.data.model.FetchBillRequest
import com.nortenix.app.kotlin.bills.data.model.GetBillersRequest
import com.nortenix.app.kotlin.bills.data.model.response.FetchBillResponse
import com.nortenix.app.kotlin.chat.bot.model.api.BillRequest
import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface BillsDueService {


  /**
   * Every field is a nullable String, including page number and size, so callers must turn numbers
   * into text. Retrofit leaves null fields out of the form body.
   */
  @FormUrlEncoded
  @POST("bill/payment-requests/v1")
  fun fetchPaymentRequests(
    @Field("paymentRequestType") paymentRequestType: String?,
    @Field("pageNumber") pageNumber: String?,
    @Field("pageSize") pageSize: String?,
    @Field("filterType") filterType: String?,
    @Field("searchingParam") searchingParam: String?
  ): Call<ApiResponse<ListingResponse<PaymentRequest>>>

  @Headers("Content-Type: application/json")
  @POST("bill/list/biller-merchants/v1")
  fun getBillers(
    @Body getBillers: GetBillersRequest
  ): Call<ApiResponse<ListingResponse<ConsumerMerchantBranch>>>

  @Headers("Content-Type: application/json")
  @POST("bill/user/fetch-bill/v1")
  fun fetchBill(
    @Body fetchBillRequest: FetchBillRequest
  ): Call<ApiResponse<FetchBillResponse>>

  /**
   * Answers with a Boolean inside ApiResponse rather than with a model.
   */
  @Headers("Content-Type: application/json")
  @POST("bot-bill/sub-unsub-bot-merchant-bill/v1")
  fun subUnsubMerchantBill(@Body billRequest: BillRequest): Call<ApiResponse<Boolean>>

}
