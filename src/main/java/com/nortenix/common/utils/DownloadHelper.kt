/*
 * Runs downloads through one lazily built Fetch instance and passes its events on to per-download
 * listeners. downloadFile stores the listener under the Fetch request id and the request under the
 * caller's downloadId, then enqueues it. Fetch then calls back into this object, which finds the
 * listener by the download's id and reports the request's tag as uniqueId. Completion, error,
 * cancel, delete and remove all drop both entries, while pause, resume and network waits only log.
 * downloadQueue is concurrent, but downloadListeners is a plain HashMap.
 */
package com.nortenix.common.utils

import lookup.StringLookup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.nortenix.common.NorteNixApplication
import com.nortenix.common.model.DownloadRequest
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader

import java.io.File
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import timber.log.Timber

object DownloadHelper : FetchListener {

    private var TAG: String = DownloadHelper::class.java.simpleName
    /**
     * Keyed by the caller's downloadId and holding only the latest request for it; cancelPrevious
     * reads it and forget clears it.
     */
    val downloadQueue = ConcurrentHashMap<String, DownloadRequest>()
    /**
     * Keyed by the Fetch request id as a string, the same key that listenerOf and onProgress use.
     */
    private var downloadListeners = HashMap<String, DownloadEventListener>()

    /**
     * Queues fileUrl for download into the file destination; the listener receives this download's
     * events under tag. With cancelPrevious, an earlier download queued under the same downloadId
     * is cancelled first. Returns the Fetch id of the download.
     */
    fun downloadFile(
        name: String,
        fileUrl: String,
        destination: String,
        cancelPrevious: Boolean,
        tag: String = name,
        downloadId: String = name,
        listener: DownloadEventListener?
    ): Long {
        val request = Request(fileUrl, destination)
        if (cancelPrevious) {
            // Only an earlier entry under the same downloadId is cancelled, and only when its
            // Fetch id differs, so re-requesting the same download doesn't cancel itself.
            downloadQueue[downloadId]?.takeIf { it.downloadId != request.id.toLong() }
                ?.let { fetch.cancel(it.downloadId.toInt()) }
        }
        // The tag is what listeners later receive as uniqueId.
        request.tag = tag
        // The listener is stored before enqueue, so callbacks that arrive early can still find it.
        listener?.let { downloadListeners[request.id.toString()] = it }
        // Any earlier entry under this downloadId is overwritten.
        downloadQueue[downloadId] = DownloadRequest(request.id.toLong(), fileUrl, destination)
        Timber.tag(TAG).d("Downloading %s (%s) to %s", name, fileUrl, destination)
        fetch.enqueue(request, null) { error ->
            // The same link into the same file still running goes on, with this listener.
            if (error != Error.REQUEST_ALREADY_EXIST)
                // For any other enqueue error the listener is removed and told the error's name,
                // under the tag.
                downloadListeners.remove(request.id.toString())?.onDownloadError(tag, error.name)
        }
        return request.id.toLong()
    }

    /**
     * Downloads link into the folder filePath (the app's file folder when null) under fileName,
     * or under the link's last path segment when that is null.
     */
    fun downloadCustom(
        fileName: String?,
        link: String,
        filePath: String?,
        downloadEventListener: DownloadEventListener?
    ) {
        // With no fileName, a link ending in "docs/report.pdf?v=2" gives "report.pdf".
        val name = fileName ?: link.substringAfterLast('/').substringBefore('?')
        val destination = File(filePath ?: CommonUtils.getLocalStoragePath(null), name).absolutePath
        // Always cancels the previous download and uses the derived name as both tag and
        // downloadId.
        downloadFile(name, link, destination, true, listener = downloadEventListener)
    }

    private fun listenerOf(download: Download) = downloadListeners[download.id.toString()]

    // A finished, failed or dropped download no longer needs its listener or queue entry.
    private fun forget(download: Download) {
        downloadListeners.remove(download.id.toString())
        // downloadQueue is keyed by downloadId rather than Fetch id, so it has to scan and remove
        // every entry whose Fetch id matches.
        downloadQueue.entries.removeAll { it.value.downloadId == download.id.toLong() }
    }

    /**
     * onStarted and onQueued have empty defaults, so an implementer only has to handle progress,
     * completion and error.
     */
    interface DownloadEventListener {
        fun onStarted() {}
        fun onDownloadProgressChanged(uniqueId: String, progress: Float)
        fun onDownloadComplete(uniqueId: String, filePath: String)
        fun onDownloadError(uniqueId: String, message: String)
        fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
    }

    /**
     * The OkHttp downloader has 90-second connect and read timeouts and uses Fetch's sequential
     * downloader type.
     */
    private val fetchConfiguration =
        FetchConfiguration.Builder(NorteNixApplication.instance)
            .setHttpDownloader(
                OkHttpClient.Builder().run {
                    connectTimeout(90, TimeUnit.SECONDS)
                    readTimeout(90, TimeUnit.SECONDS)
                    return@run OkHttpDownloader(build(), Downloader.FileDownloaderType.SEQUENTIAL)
                }
            )
            .enableLogging(false)
            .build()

    /**
     * Created on first use, with this object added as its listener exactly once, so every Fetch
     * event below comes through here.
     */
    private val fetch: Fetch by lazy {
        Fetch.Impl.getInstance(
            fetchConfiguration
        ).also {
            it.addListener(DownloadHelper)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).d("Broadcast received: %s", intent.action)
        }
    }

    override fun onAdded(download: Download) {
        Timber.tag(TAG).d("Added: %s", download.file)
    }

    override fun onCancelled(download: Download) {
        Timber.tag(TAG).d("Cancelled: %s", download.file)
        forget(download)
    }

    override fun onCompleted(download: Download) {
        // The listener gets the tag and the final file path before its entries are forgotten.
        listenerOf(download)?.onDownloadComplete(download.tag.toString(), download.file)
        forget(download)
    }

    override fun onDeleted(download: Download) = forget(download)

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        Timber.tag(TAG).e(throwable, "Download failed (%s): %s", error, download.file)
        // The throwable's message is preferred, and the error enum's name is used when there is no
        // message.
        listenerOf(download)?.onDownloadError(download.tag.toString(), throwable?.message ?: error.name)
        forget(download)
    }

    override fun onPaused(download: Download) {
        Timber.tag(TAG).d("Paused: %s", download.file)
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        // The listener is kept, since a queued download has not finished.
        listenerOf(download)?.onQueued(download, waitingOnNetwork)
    }

    override fun onRemoved(download: Download) = forget(download)

    override fun onResumed(download: Download) {
        Timber.tag(TAG).d("Resumed: %s", download.file)
    }

    override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) {
        listenerOf(download)?.onStarted()
    }

    override fun onWaitingNetwork(download: Download) {
        Timber.tag(TAG).d("Waiting for network: %s", download.file)
    }

    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
        Timber.tag(TAG).d(StringLookup.get("191"), download.file, etaInMilliSeconds)
        // Integer division runs before toFloat: 1023 of 2048 bytes gives 102300/2048 = 49,
        // reported as 49.0. An unknown total or zero bytes downloaded gives 0.
        downloadListeners[download.id.toString()]?.let {
            it.onDownloadProgressChanged(
                download.tag.toString(),
                if (download.total > 0 && download.downloaded > 0) {
                    (download.downloaded * 100 / download.total).toFloat()
                } else {
                    0f
                }
            )
        }
    }
}
