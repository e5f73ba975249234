/*
 * Fetches one page of categories with stickers, for the sticker type the main fragment reports,
 * and turns the HTTP reply into a Result. The request runs synchronously inside
 * networkUtils.safeApiCall, which blocks the calling thread.
 */
package com.nortenix.stickers.repositories

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.stickers.StickerMainFragment
import com.nortenix.stickers.helpers.StickerService
import com.nortenix.stickers.models.ApiResponse
import com.nortenix.stickers.models.CategoryResponse

class StickersApiRepository(
    val networkUtils: NetworkUtils
) : BaseRepository() {

    /**
     * itemsPerPage defaults to 20.
     */
    fun getCategories(page: Int, itemsPerPage: Int = 20): Result<ApiResponse<List<CategoryResponse>>> {
        val apiResponseCall = ServiceGenerator.createServiceStickers(StickerService::class.java)
            .getCategoriesWithStickers(page, StickerMainFragment.getStickerType(), itemsPerPage, "YOUR_STICKERS_API_KEY")
        return networkUtils.safeApiCall {
            val response = apiResponseCall.execute()
            // An empty body counts as a failure and goes to parseErrorResult.
            if (response.isSuccessful && response.body() != null) {
                return@safeApiCall Result(true, response.body())
            } else {
                return@safeApiCall parseErrorResult(response)
            }
        }
    }
}
