/*
 * Declares the sticker API calls for Retrofit. Each method returns a Call, which the caller runs
 * sync or async. Every method except downloadSticker sends the access token as the "access-token"
 * query parameter. Paging calls take a page number and a page size.
 */
package com.nortenix.stickers.helpers

import com.nortenix.stickers.models.ApiResponse
import com.nortenix.stickers.models.CategoryResponse
import com.nortenix.stickers.models.StickerResponse
import com.nortenix.stickers.models.UpdateStickersModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface StickerService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null category_type sends no
     * "category-type".
     */
    @GET("get-categories")
    fun getCategories(
            @Query("page") page: Int,
            @Query("category-type") category_type: String?,
            @Query("page-size") pageSize: Int,
            @Query("access-token") accessToken: String
    ): Call<ApiResponse<ArrayList<CategoryResponse>>>

    @GET("get-default-categories")
    fun getDefaultCategories(@Query("access-token") accessToken: String): Call<ApiResponse<List<CategoryResponse>>>

    @GET("get-categories-with-stickers")
    fun getCategoriesWithStickers(
            @Query("page") page: Int,
            @Query("category-type") category_type: String?,
            @Query("page-size") pageSize: Int,
            @Query("access-token") accessToken: String
    ): Call<ApiResponse<List<CategoryResponse>>>

    @GET("get-stickers-by-category")
    fun getStickers(
            @Query("id") id: Long,
            @Query("access-token") accessToken: String
    ): Call<ApiResponse<List<StickerResponse>>>

    @GET("get-sticker-by-id")
    fun getStickerById(
            @Query("id") id: Long,
            @Query("access-token") accessToken: String
    ): Call<ApiResponse<StickerResponse>>

    @GET
    fun downloadSticker(@Url stickerUrl: String): Call<ResponseBody>

    /**
     * The "data" string goes in the form-encoded POST body, while the token stays in the query
     * string.
     */
    @FormUrlEncoded
    @POST("get-categories-updates")
    fun getUpdates(@Query("access-token") accessToken: String, @Field("data") stringArgument: String): Call<UpdateStickersModel>
}
