/*
 * Declares JSON Retrofit calls under payment/ibft for sending funds, listing, editing and removing
 * beneficiaries, and fetching an account title. Each call sends one request object or map as its
 * body and reads the reply from ApiResponse.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.payment.ibft.model.BeneficiariesListingRequest
import com.nortenix.app.payment.ibft.model.BeneficiaryModel
import com.nortenix.app.payment.ibft.model.FetchAccountTitleRequest
import com.nortenix.app.payment.ibft.model.FetchAccountTitleResponse
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest
import com.nortenix.app.payment.ibft.model.UpdateBeneficiaryRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.HashMap

interface IBFTService {

  /**
   * The transfer reply data is read as a String.
   */
  @Headers("Content-Type: application/json")
  @POST("payment/ibft/transfer-fund")
  fun transferIbftFunds(@Body modelList: IBFTTransferRequest): Call<ApiResponse<String>>

  @Headers("Content-Type: application/json")
  @POST("payment/ibft/get-beneficiary-list")
  fun getBeneficiaries(@Body modelList: BeneficiariesListingRequest): Call<ApiResponse<ListingResponse<BeneficiaryModel>>>

  @Headers("Content-Type: application/json")
  @POST("payment/ibft/fetch-title")
  fun fetchAccountTitle(@Body modelList: FetchAccountTitleRequest): Call<ApiResponse<FetchAccountTitleResponse>>

  @Headers("Content-Type: application/json")
  @POST("payment/ibft/edit-beneficiary")
  fun updateBeneficiary(@Body modelList: UpdateBeneficiaryRequest): Call<ApiResponse<Any>>

  /**
   * Unlike the other calls, removal takes a plain string map instead of a model. Its path also
   * uses an underscore where the others use hyphens.
   */
  @Headers("Content-Type: application/json")
  @POST("payment/ibft/remove_beneficiary")
  fun removeBeneficiary(@Body modelList: HashMap<String, String>): Call<ApiResponse<Any>>
}
