/*
 * Action that downloads the default category list and either returns its data or throws. It
 * borrows the view model's repository for the safeApiCall wrapper and error parsing, and it runs
 * the request synchronously on the invoking thread.
 */
package com.nortenix.stickers.viewmodel

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.stickers.helpers.StickerService

class LoadCategoriesAction(private val viewModel: StickersViewModel): () -> Any? {
    override fun invoke(): Any? {
        val stickerRepository = viewModel.stickerRepository
        val apiResponseCall = ServiceGenerator.createServiceStickers(StickerService::class.java).getDefaultCategories("YOUR_STICKERS_API_KEY")
        val result = stickerRepository.networkUtils.safeApiCall {
            val response = apiResponseCall.execute()
            if (response.isSuccessful && response.body() != null) {
                return@safeApiCall Result(true, response.body()!!)
            } else {
                return@safeApiCall stickerRepository.parseErrorResult(response)
            }
        }

        // A successful Result with null data also throws, so this action never returns null.
        if(result.success && result.data != null) {
            return result.data!!
        } else {
            throw result.toThrowable()
        }
    }

}
