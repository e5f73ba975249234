/*
 * Declares the Retrofit calls for listing merchant branches page by page and for marking a branch
 * as a favorite. Both post form-encoded fields and return ApiResponse wrappers.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.ListingResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MerchantService {

    /**
     * Paging and search values are passed as strings. isRetailer and isFavorite are nullable, and
     * a null one is left out of the form body.
     */
    @FormUrlEncoded
    @POST("consumer/list/merchant-branches")
    fun fetchMerchants(@Field("pageNumber") pageNumber: String,
                       @Field("pageSize") pageSize: String,
                       @Field("searchingParam") searchingParam: String,
                       @Field("categoryId") categoryId: String,
                       @Field("isRetailer") isRetailer: Boolean?,
                       @Field("isFavorite") isFavorite: Boolean?,
                       @Field("filterType") filterType: String): Call<ApiResponse<ListingResponse<ConsumerMerchantBranch>>>

    @FormUrlEncoded
    @POST("consumer/user/mark-favorite")
    fun markMerchantFavorite(@Field("branchId") branchId: String, @Field("merchantId") merchantId: String, @Field("isFavorite") isFavorite: Boolean): Call<ApiResponse<Any>>

}
