/*
 * Declares the Retrofit endpoints for bill splits: a paged listing, a detail lookup by id, a
 * status change and the creation of a request. The listing and detail calls send form fields,
 * while the status change and creation send JSON bodies, so each call site builds either plain
 * values or a model object.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.model.BillSplitModel
import com.nortenix.app.kotlin.billsSplit.model.BillSplitStatusModel
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface BillSplitApiService {
  /**
   * isSent is nullable, and Retrofit leaves a null field out of the form, so passing null sends no
   * isSent value at all.
   */
  @FormUrlEncoded
  @POST("consumer/user/bill-splits")
  fun getSplitBillsList(
    @Field("isSent") isSent: Boolean?,
    @Field("pageNumber") pageNumber: Int,
    @Field("pageSize") pageSize: Int
  ): Call<ApiResponse<ListingResponse<BillSplit>>>

  @FormUrlEncoded
  @POST("consumer/user/get-bill-split")
  fun getBillSplitDetail(
    @Field("billSplitId") billSplitId: String
  ): Call<ApiResponse<BillSplit>>


  @Headers("Content-Type: application/json")
  @POST("consumer/user/change-bill-split-request-status")
  fun changeBillSplitStatus(
    @Body model: BillSplitStatusModel
  ): Call<ApiResponse<BillSplit>>

  @Headers("Content-Type: application/json")
  @POST("consumer/user/create-bill-split")
  fun sendBillSplitRequest(
    @Body modelList: BillSplitModel
  ): Call<ApiResponse<String>>
}
