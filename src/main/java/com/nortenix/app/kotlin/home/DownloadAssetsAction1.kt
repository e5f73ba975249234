package com.nortenix.app.kotlin.home

import com.google.gson.Gson
import com.nortenix.app.kotlin.home.extension.addStickers
import com.nortenix.app.kotlin.home.extension.removeStickers
import com.nortenix.app.kotlin.home.extension.updateStickers
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerService
import com.nortenix.stickers.models.UpdateStickersModel
import timber.log.Timber

/**
 * Storage may be written: the sticker packs changed on the server since the last start are
 * fetched and applied.
 */
class DownloadAssetsAction1(@JvmField val activity: HomeActivity) : () -> Unit {
    companion object {

        /**
         * Static helpers get the activity passed in because they have no instance receiver.
         * Without storage the updates are only logged.
         */
        @JvmStatic
        fun invokeLambda2(result: Result<*>) {
            Timber.d("Sticker updates not applied (no storage): success=%s %s", result.success, result.errorMessage)
        }

        /** Added packs are downloaded, removed ones deleted and updated ones replaced. */
        @JvmStatic
        fun invokeLambda5(activity: HomeActivity, result: Result<*>) {
            val updates = result.data as? UpdateStickersModel
            if (result.success && updates != null) {
                activity.addStickers(updates)
                activity.removeStickers(updates)
                activity.updateStickers(updates)
            } else {
                Timber.d("Sticker updates not fetched: %s", result.errorMessage)
            }
        }

        /** The server is told which packs are stored here and answers with what changed. */
        @JvmStatic
        fun fetchUpdates(activity: HomeActivity) = activity.stickersViewModel.runAsync {
            val storedCategories = StickersStorageManager.getCategories().map { it.category_id }
            val response = ServiceGenerator.createServiceStickers(StickerService::class.java)
                    .getUpdates("YOUR_STICKERS_API_KEY", Gson().toJson(storedCategories))
                    .execute()
            response.body() ?: throw IllegalStateException("Sticker updates failed: HTTP ${response.code()}")
        }
    }

    override fun invoke() {
        fetchUpdates(activity).observe(activity, HomeActivityDownloadAssetsObserver1(activity))
    }
}
