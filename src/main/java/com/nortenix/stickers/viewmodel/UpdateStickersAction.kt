/*
 * Action that sends all locally stored categories, serialized by Gson, to the update endpoint and
 * returns the reply data. It borrows the view model's repository for safeApiCall and error
 * parsing, runs synchronously and throws a failed Result as an exception.
 */
package com.nortenix.stickers.viewmodel

import com.google.gson.Gson
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerService

class UpdateStickersAction(private val viewModel: StickersViewModel): () -> Any? {

    override fun invoke(): Any? {
        val categories = StickersStorageManager.getCategories()
        // All categories travel as one JSON string, so the payload grows with their count.
        val categoriesJson = Gson().toJson(categories)
        val stickerRepository = viewModel.stickerRepository
        val call = ServiceGenerator.createServiceStickers(StickerService::class.java).getUpdates("YOUR_STICKERS_API_KEY", categoriesJson)
        val result = stickerRepository.networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                return@safeApiCall Result(true, response.body())
            } else {
                return@safeApiCall stickerRepository.parseErrorResult(response)
            }
        }

        if(result.success && result.data != null) {
            return result.data!!
        } else {
            throw result.toThrowable()
        }
    }
}
