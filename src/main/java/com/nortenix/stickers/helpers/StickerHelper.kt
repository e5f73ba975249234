/*
 * Queues sticker categories by id and downloads their zip packages one at a time into a temporary
 * folder, and also resolves the private folders stickers are stored in. The object registers
 * itself as the listener for StickerDownloadHelper, so each completion or error removes that
 * category, forwards the event to downloadListener and starts the next queued category. When
 * nothing is left, it deletes the temporary folder and clears isDownloading. Callers add
 * categories with addToQueue and then call startDownload. The queue, the flag and the listener are
 * shared by all callers.
 */
package com.nortenix.stickers.helpers

import com.nortenix.common.api.ServiceGenerator
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.stickers.models.CategoryResponse
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

object StickerHelper : StickerDownloadHelper.StickerDownloadEvents {

    /**
     * Only one outside listener is kept; a later addToQueue with a non-null listener replaces it,
     * and a null one leaves it as is.
     */
    var downloadListener: StickerDownloadHelper.StickerDownloadEvents? = null
    /**
     * Keyed by the category id as a string; ConcurrentHashMap keeps no insertion order, so the
     * next download is whichever entry iteration yields first.
     */
    val downloadQueue: ConcurrentHashMap<String, CategoryResponse> = ConcurrentHashMap()
    /**
     * Set true when a download starts and on every progress event, set false when the queue
     * drains; startDownload checks it before starting another download.
     */
    var isDownloading = false
    var SUB_DIRECTORY = "Stickers"

    fun addToQueue(category: CategoryResponse, downloadListener: StickerDownloadHelper.StickerDownloadEvents? = null) {
        // Clears a flag left true with nothing queued, so it cannot stop the next startDownload.
        if (downloadQueue.isEmpty()) isDownloading = false
        val uniqueId = "${category.categoryId}"
        // A duplicate id returns before the listener assignment, so neither the queued entry nor
        // the listener changes.
        if (downloadQueue.containsKey(uniqueId)) {
            return
        }
        Timber.tag("DownloadDebug").d("Added to Queue ${category.categoryId}")
        downloadQueue[uniqueId] = category
        downloadListener?.also { StickerHelper.downloadListener = it }
    }

    /**
     * For example, categoryId 12 gives "<storage>/12".
     */
    fun getCategoryFolderPath(context: Context, categoryId: Long): String {
        return File(getStoragePath(context), categoryId.toString()).toString()
    }

    fun getImagePath(context: Context, imageName: String): File {
        return File(getStoragePath(context), imageName)
    }

    fun getStoragePath(context: Context): File {
        val directory = ContextWrapper(context).getDir(SUB_DIRECTORY, Context.MODE_PRIVATE)
        if (!directory.exists()) {
            directory.mkdir()
        }
        return directory
    }

    /**
     * Stores a sticker shown from the network under its local name (e.g. "12/cat.png"), fetched
     * from baseUrl by its file name, so later loads read the file.
     */
    fun downloadFile(context: Context, baseUrl: String, fileName: String) {
        val destination = getImagePath(context, fileName)
        // Names with folders, such as "12/cat.png", need their subfolder created before the file
        // is written.
        destination.parentFile?.mkdirs()
        // The remote URL uses only the last path segment ("12/cat.png" gives baseUrl + "cat.png"),
        // while the file is saved under the full name; cancelPrevious is false and no listener is
        // passed, so the result is not reported here.
        DownloadHelper.downloadFile(
            name = fileName,
            fileUrl = ServiceGenerator.host(baseUrl + fileName.substringAfterLast('/')),
            destination = destination.absolutePath,
            cancelPrevious = false,
            listener = null
        )
    }

    /**
     * Holds the downloaded zips and is deleted recursively once the queue drains.
     */
    fun getTemporaryPath(): File {
        val temporaryPath = File(CommonUtils.getLocalStoragePath(null), SUB_DIRECTORY)
        if (!temporaryPath.exists()) {
            temporaryPath.mkdir()
        }
        return temporaryPath
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * The entry is removed before the listener is told, so the listener sees a queue without the
     * finished category.
     */
    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        downloadQueue.remove(uniqueId)
        downloadListener?.onDownloadComplete(uniqueId, filePath)

        if (downloadQueue.size > 0) {
            val category = downloadQueue.values.first()
            Timber.tag("StickerHelper").d("Downloaded %s, Next : %s", uniqueId, category.categoryTitle)
            Timber.tag("StickerHelper").d("Queue Size Now %s", downloadQueue.size)
            downloadNow(category)
        } else {
            downloadQueue.clear()
            getTemporaryPath().deleteRecursively()
            isDownloading = false
        }
    }

    /**
     * A failed category is dropped, not retried, and the queue moves on just as it does after a
     * completion.
     */
    override fun onDownloadError(uniqueId: String, errorMessage: String) {
        downloadQueue.remove(uniqueId)
        downloadListener?.onDownloadError(uniqueId, errorMessage)
        Timber.tag("StickerHelper").d("Failed %s", uniqueId)
        if (downloadQueue.size > 0) {
            val category = downloadQueue.values.first()
            Timber.tag("StickerHelper").d("Next Download %s", category.categoryTitle)
            Timber.tag("StickerHelper").d("Queue Size Now %s", downloadQueue.size)
            downloadNow(category)
        } else {
            isDownloading = false
            getTemporaryPath().deleteRecursively()
            downloadQueue.clear()
        }
    }

    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
        downloadListener?.onDownloadProgressChanged(uniqueId, progress)
        isDownloading = true
    }

    /**
     * Does nothing while a download runs or when the queue is empty.
     */
    fun startDownload() {
        if (downloadQueue.size > 0 && !isDownloading) {
            val entry = downloadQueue.entries.first()
            downloadNow(entry.value)
        }
    }

    fun downloadNow(category: CategoryResponse) {
        try {
            // The remote name joins title and version with dots turned into dashes: title "Cats"
            // and version 1.2 give "Cats-1-2.zip". The local copy is saved as just "Cats.zip".
            val tempPath = "${category.categoryTitle}-${category.version.toString().replace(".", "-")}.zip"
            val remoteURL = ServiceGenerator.host("https://stickers.example/images/ZIP/$tempPath")

            val tempDirectory = getTemporaryPath()
            val pathToSave = File(tempDirectory.absolutePath, "${category.categoryTitle}.zip")
            // The flag is set before the download call, so a startDownload made meanwhile does not
            // begin a second download.
            isDownloading = true
            Timber.tag("StickerHelper").d("RemoteUrl %s : pathToSave %s", remoteURL, pathToSave)
            StickerDownloadHelper.download(remoteURL, category, pathToSave.toString(), this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
