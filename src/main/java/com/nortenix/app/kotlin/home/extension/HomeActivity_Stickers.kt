/*
 * Applies a sticker update model on the home screen. Categories in the added and updated lists
 * have their icon downloaded to a temporary path, copied into the category folder and pushed to
 * stickersViewModel. Only then, from inside that download's completion callback, is each sticker
 * image fetched the same way and stored through StickersStorageManager. Removed categories are
 * dropped either whole or sticker by sticker. Every icon or sticker file name is checked before it
 * is joined into a path.
 */
package com.nortenix.app.kotlin.home.extension

import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.utils.DownloadHelper
import com.tonyodev.fetch2.Download
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerHelper
import com.nortenix.stickers.models.UpdateStickersModel
import java.io.File
import com.nortenix.common.api.ServiceGenerator

/**
 * True only for a non-empty name that is not "." or ".." and has no directory part: "a.png"
 * passes, but "x/a.png" fails because File("x/a.png").name is "a.png". This keeps each destination
 * inside the temporary or category folder it is joined to.
 */
private fun isPlainFileName(name: String?): Boolean =
        !name.isNullOrEmpty() && name != "." && name != ".." && File(name).name == name

/**
 * Downloads and stores new categories. Nothing waits for completion, so this returns before any
 * file arrives.
 */
fun HomeActivity.addStickers(updateStickersModel: UpdateStickersModel) {
    updateStickersModel.added?.forEach { category ->
        if (!isPlainFileName(category.categoryIcon)) return@forEach
        DownloadHelper.downloadFile(
                name = "category ${category.categoryId}",
                fileUrl = ServiceGenerator.host("https://stickers.example/images/categories/${category.categoryIcon}"),
                destination = "${StickerHelper.getTemporaryPath().absolutePath}/${category.categoryIcon}",
                cancelPrevious = true,
                listener = object : DownloadHelper.DownloadEventListener {
                    override fun onStarted() {}

                    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

                    override fun onDownloadError(uniqueId: String, message: String) {}

                    // copyTo with overwrite true replaces any existing icon. If the copy throws,
                    // the view model update, the temp file delete and all sticker downloads for
                    // this category are skipped.
                    override fun onDownloadComplete(uniqueId: String, filePath: String) {
                        File(filePath).copyTo(File(StickerHelper.getCategoryFolderPath(applicationContext, category.categoryId), category.categoryIcon), true)
                        stickersViewModel.updateCategory(StickersStorageManager.convertToStickerCategory(category))
                        File(filePath).delete()
                        // Sticker downloads start only after the icon arrives. An icon download
                        // error is ignored, so its stickers are never fetched.
                        category.stickers?.forEach { sticker ->
                            if (!isPlainFileName(sticker.stickerImage)) return@forEach
                            DownloadHelper.downloadFile(
                                    name = "sticker_${sticker.stickerId}",
                                    fileUrl = ServiceGenerator.host("https://stickers.example/images/preview/${sticker.stickerImage}"),
                                    destination = "${StickerHelper.getTemporaryPath().absolutePath}/${sticker.stickerImage}",
                                    cancelPrevious = true,
                                    listener = object : DownloadHelper.DownloadEventListener {
                                        override fun onStarted() {}

                                        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

                                        override fun onDownloadError(uniqueId: String, message: String) {}

                                        override fun onDownloadComplete(uniqueId: String, filePath: String) {
                                            // Sticker images go into the same category folder as
                                            // the category icon, keyed by categoryId.
                                            File(filePath).copyTo(File(StickerHelper.getCategoryFolderPath(applicationContext, category.categoryId), sticker.stickerImage), true)
                                            // New stickers are saved here, while updateStickers
                                            // calls updateSticker for the same flow.
                                            StickersStorageManager.saveSticker(StickersStorageManager.convertToSticker(sticker))
                                            File(filePath).delete()
                                        }

                                        override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {}
                                    }
                            )
                        }
                    }

                    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {}
                }
        )
    }
}

/**
 * A null model or a null removed list does nothing.
 */
fun HomeActivity.removeStickers(updateStickersModel: UpdateStickersModel?) {
    updateStickersModel?.removed?.forEach { category ->
        if (category.status == true) {
            // A whole-category removal clears the view model entry, the stored stickers and the
            // recent stickers for that categoryId. No files are deleted here.
            stickersViewModel.removeCategory(StickersStorageManager.convertToStickerCategory(category))
            StickersStorageManager.removeStickersByCategoryId(category.categoryId)
            StickersStorageManager.removeRecentStickersByCategoryId(category.categoryId)
        } else {
            // When status is not true, only the listed stickers are removed; a null list removes
            // none.
            if (!category.stickers.isNullOrEmpty()) {
                category.stickers?.forEach { sticker ->
                    StickersStorageManager.removeSticker(sticker.stickerId)
                    StickersStorageManager.removeRecentStickerById(sticker.stickerId)
                }
            }
            // The category is still pushed to the view model as an update, even when no stickers
            // were removed.
            stickersViewModel.updateCategory(StickersStorageManager.convertToStickerCategory(category))
        }
    }
}

/**
 * Same nested download flow as addStickers, but it only overwrites files that already exist
 * locally.
 */
fun HomeActivity.updateStickers(updateStickersModel: UpdateStickersModel?) {
    updateStickersModel?.updated?.forEach { category ->
        if (!isPlainFileName(category.categoryIcon)) return@forEach
        DownloadHelper.downloadFile(
                name = "category ${category.categoryId}",
                fileUrl = ServiceGenerator.host("https://stickers.example/images/categories/${category.categoryIcon}"),
                destination = "${StickerHelper.getTemporaryPath().absolutePath}/${category.categoryIcon}",
                cancelPrevious = true,
                listener = object : DownloadHelper.DownloadEventListener {
                    override fun onStarted() {}

                    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

                    override fun onDownloadError(uniqueId: String, message: String) {}

                    override fun onDownloadComplete(uniqueId: String, filePath: String) {
                        val file = File(filePath)
                        val fileLocation = File(StickerHelper.getCategoryFolderPath(applicationContext, category.categoryId), category.categoryIcon)
                        // Both files must exist. If the category icon was never stored in its
                        // folder, the copy, the view model update and every sticker download are
                        // skipped, and the temp file is left in place.
                        if (file.exists() && fileLocation.exists()) {
                            file.copyTo(fileLocation, true)
                            stickersViewModel.updateCategory(StickersStorageManager.convertToStickerCategory(category))
                            file.delete()
                            // Sticker downloads are queued only after the icon was replaced.
                            category.stickers?.forEach { sticker ->
                                if (!isPlainFileName(sticker.stickerImage)) return@forEach
                                DownloadHelper.downloadFile(
                                        name = "sticker_${sticker.stickerId}",
                                        fileUrl = ServiceGenerator.host("https://stickers.example/images/preview/${sticker.stickerImage}"),
                                        destination = "${StickerHelper.getTemporaryPath().absolutePath}/${sticker.stickerImage}",
                                        cancelPrevious = true,
                                        listener = object : DownloadHelper.DownloadEventListener {
                                            override fun onStarted() {}

                                            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

                                            override fun onDownloadError(uniqueId: String, message: String) {}

                                            override fun onDownloadComplete(uniqueId: String, filePath: String) {
                                                val stickerFile = File(filePath)
                                                val stickerFileLocation = File(StickerHelper.getCategoryFolderPath(applicationContext, category.categoryId), sticker.stickerImage)
                                                // A sticker image that is not already in the
                                                // category folder is neither copied nor updated, so
                                                // this path never adds new sticker files.
                                                if (stickerFile.exists() && stickerFileLocation.exists()) {
                                                    stickerFile.copyTo(stickerFileLocation, true)
                                                    // updateSticker is used instead of saveSticker,
                                                    // since the sticker is expected to be stored
                                                    // already.
                                                    StickersStorageManager.updateSticker(StickersStorageManager.convertToSticker(sticker))
                                                    stickerFile.delete()
                                                }
                                            }

                                            override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {}
                                        }
                                )
                            }
                        }
                    }

                    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {}
                }
        )
    }
}
