/*
 * Declares one Retrofit endpoint that posts a JSON map of request values to the ATM and branch
 * locator and returns a list of ATMBranchModel inside ApiResponse.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.common.api.ApiResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@JvmSuppressWildcards
interface ATMBranchesService {

  @Headers("Content-Type: application/json")
  @POST("wallet/atm-branch-locator")
  fun getAllATMs(@Body data: Map<String, Any>?): Call<ApiResponse<List<ATMBranchModel>>>

}
