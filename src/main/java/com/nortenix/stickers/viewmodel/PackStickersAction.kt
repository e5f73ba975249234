/*
 * Action that builds the pack items for one category. They come from local storage when the
 * category is stored there and from the server otherwise. Either branch may yield null, which is
 * returned rather than thrown.
 */
package com.nortenix.stickers.viewmodel

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.stickers.adapters.items.PackItem
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerService

class PackStickersAction(
    private val categoryId: Long,
    private val viewModel: StickersViewModel
) : () -> Any? {

    override fun invoke(): Any? {
        val items: ArrayList<PackItem>?
        // Stickers of categories not stored locally are fetched from the server
        if (!StickersStorageManager.categoryExists(categoryId)) {
            val apiResponseCall = ServiceGenerator.createServiceStickers(StickerService::class.java)
                .getStickers(categoryId, "YOUR_STICKERS_API_KEY")
            // Any exception from the request is logged and becomes a null response, so a failure
            // yields null items.
            val response = try {
                apiResponseCall.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Each server sticker is converted to the local sticker model before it is wrapped.
            items = if (response != null && response.body() != null && response.body()!!.data != null) {
                ArrayList(response.body()!!.data!!.map {
                    return@map PackItem(StickersStorageManager.convertToSticker(it))
                })
            } else null
        } else {
            // A null result from storage stays null.
            items = StickersStorageManager.getStickersByCategoryId(categoryId)?.let { stickers ->
                ArrayList(stickers.map { return@map PackItem(it) })
            }
        }

        return items
    }
}
