/*
 * Downloads sticker category archives and installs them. Each download is keyed by category id and
 * handed to DownloadHelper with this object as the listener. On completion, the archive is
 * extracted with p7zip into the category folder, the category's stickers are fetched from the
 * service, and both stickers and category are stored through StickersStorageManager. downloadQueue
 * blocks duplicate downloads and maps DownloadHelper's string ids back to categories. A single
 * callback field receives all outgoing events.
 */
package com.nortenix.stickers.helpers

import com.nortenix.common.NorteNixApplication
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.models.CategoryResponse
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sticker download helper.
 */
object StickerDownloadHelper : DownloadHelper.DownloadEventListener {
    val TAG = StickerDownloadHelper::class.java.simpleName
    /**
     * Holds one entry per category id from download() until extraction ends, extraction fails or
     * the download errors; that removal is what lets the same category be downloaded again.
     */
    val downloadQueue = ConcurrentHashMap<Long, CategoryResponse>()
    /**
     * Shared by all downloads: each download() call replaces it, so events for earlier queued
     * categories reach the most recent caller's callback.
     */
    var callback:StickerDownloadEvents?=null
    /**
     * uniqueId is always the category id as a decimal string, for example "42".
     */
    interface StickerDownloadEvents{
        fun onDownloadComplete(uniqueId: String, filePath: String)

        fun onDownloadError(uniqueId: String, errorMessage: String)

        fun onDownloadProgressChanged(uniqueId: String, progress: Float)
    }



    /**
     * Download
     */
    @Synchronized
    fun download(
        url: String,
        category: CategoryResponse,
        destination: String,
        callback: StickerDownloadEvents?
    ) {

        // A second request for a category already queued returns without any callback.
        if (downloadQueue.containsKey(category.categoryId)) return
        this.callback=callback
        downloadQueue[category.categoryId] = category
        val destinationFile = File(destination)
        // Deletes a leftover file at the destination so the new download does not land beside
        // stale data.
        if (destinationFile.exists()) destinationFile.delete()
        Timber.tag(TAG)
            .d(
                "Added to queue: " + category.categoryId + ": " + category.categoryTitle + " "
            )
        // The category id string becomes DownloadHelper's uniqueId, which the listener methods
        // below parse back with toLong.
        DownloadHelper.downloadFile(
            category.categoryId.toString(), url, destination, false,
            listener = this,
        )
    }

    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        // Ids in the queue come from download(), so an unknown id means the entry was already
        // removed and nothing is extracted.
        val category = downloadQueue[uniqueId.toLong()]
        if (category == null) {
            Timber.tag(TAG)
                .d("Unable to extract file: Category is Null")
            return
        }
        // The work runs in GlobalScope, moved to the IO dispatcher, with stickerDownloadExHandler
        // logging any exception the inner catch does not handle.
        GlobalScope.launch(
            stickerDownloadExHandler
        ) {
            withContext(Dispatchers.IO) {
                try {
                    val unzipPath = StickerHelper.getCategoryFolderPath(
                        NorteNixApplication.instance,
                        category.categoryId
                    )

                    // Removes the previous extraction so files from an older archive do not
                    // remain.
                    if (File(unzipPath).exists()) File(unzipPath).deleteRecursively()

                    // Archive paths containing a quote would break the 7z command, so move the file first
                    val downloadedZipFilePath: String = if (filePath.contains("\'")) {
                        // If the rename to <temp>/<id>.zip fails, the original quoted path is used
                        // unchanged.
                        if (File(filePath).renameTo(
                                File(
                                    StickerHelper.getTemporaryPath(),
                                    category.categoryId.toString() + ".zip"
                                )
                            )
                        )
                            File(
                                StickerHelper.getTemporaryPath(),
                                category.categoryId.toString() + ".zip"
                            ).toString()
                        else filePath
                    } else filePath

                    val outPath = StickerHelper.getCategoryFolderPath(
                        NorteNixApplication.instance,
                        category.categoryId
                    )
                    // The command extracts with full paths (x) into outPath (-o) and overwrites
                    // existing files (-aoa), with both paths wrapped in single quotes.
                    val command = String.format(
                        "7z x '%s' '-o%s' -aoa",
                        downloadedZipFilePath,
                        outPath
                    )

                    val wait =
                        com.hzy.libp7zip.P7ZipApi.executeCommand(command)

                    // Exit codes 2, 7, 8 and 255 take the error branch; 0, 1 and any other code,
                    // for example 3, continue as success.
                    val resultText = when (wait) {
                        0 -> "ok"
                        1 -> "wraning"
                        2 -> "error"
                        7 -> "error"
                        8 -> "error"
                        255 -> "error"
                        else -> "done"
                    }

                    if (resultText == "error") {
                        Timber.tag(
                            TAG
                        ).d(
                            "Failed " + category.categoryId + " : " + category.categoryTitle
                                    + " : " + downloadedZipFilePath
                        )
                        Timber.tag(TAG)
                            .d(
                                "Failed " + StickerHelper.getCategoryFolderPath(
                                    NorteNixApplication.instance,
                                    category.categoryId
                                )
                            )
                        // In the error branch no stickers or category are saved; the queue entry
                        // is removed further down.
                        callback?.onDownloadError(
                            category.categoryId.toString(),
                            "Downloading Failed"
                        )
                    } else {
                        Timber.tag(TAG).d("completed " + category.categoryId)
                        try {
                            // This runs synchronously on the IO thread. A failure here is only
                            // logged, so the category is still saved, possibly without stickers.
                            val response = ServiceGenerator.createServiceStickers(StickerService::class.java)
                                .getStickers(category.categoryId, "YOUR_STICKERS_API_KEY")
                                .execute()
                            response.body()?.data?.forEach {
                                StickersStorageManager.saveSticker(
                                    StickersStorageManager.convertToSticker(
                                        it
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                        StickersStorageManager.saveCategory(
                            StickersStorageManager.convertToStickerCategory(
                                category
                            )
                        )
                        // Out of the queue before the screens refresh, or the row stays "downloading".
                        downloadQueue.remove(category.categoryId)
                        // Reports the original download path, which is deleted right after this
                        // call.
                        callback?.onDownloadComplete(category.categoryId.toString(), filePath)
                    }
                    // Both the original file and any renamed temporary copy are deleted on success
                    // and on 7z error alike.
                    if (File(filePath).exists()) File(filePath).delete()
                    if (File(downloadedZipFilePath).exists()) File(downloadedZipFilePath).delete()
                    // Clears the entry on the error branch; on success it was already removed
                    // before the callback.
                    downloadQueue.remove(category.categoryId)
                } catch (e: Exception) {
                    // Any exception during extraction or storage deletes the downloaded and
                    // temporary archives, frees the queue entry and reports "Extraction Failed".
                    e.printStackTrace()
                    if (File(filePath).exists()) File(filePath).delete()
                    if (filePath.contains("\'")) File(
                        StickerHelper.getTemporaryPath(),
                        category.categoryId.toString() + ".zip"
                    ).delete()
                    downloadQueue.remove(category.categoryId)
                    callback?.onDownloadError(
                        category.categoryId.toString(),
                        "Extraction Failed"
                    )
                }
            }
        }
    }

    /**
     * Errors for ids no longer queued are dropped; otherwise the error is reported and the entry
     * removed so the category can be retried.
     */
    override fun onDownloadError(uniqueId: String, message: String) {
        if (downloadQueue.containsKey(uniqueId.toLong())) {
            Timber.tag(TAG)
                .d("Unable to download file: %s", message)
            callback?.onDownloadError(uniqueId, message)
            downloadQueue.remove(uniqueId.toLong())

        }
    }

    /**
     * Progress is forwarded without checking the queue.
     */
    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
        callback?.onDownloadProgressChanged(uniqueId, progress)
    }

    /**
     * Only logs the exception; it sends nothing to callback and does not remove the queue entry.
     */
    val stickerDownloadExHandler : CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.d(exception, "Exception raised downloading stickers")
    }
}
