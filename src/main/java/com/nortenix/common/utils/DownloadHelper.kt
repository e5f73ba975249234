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
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import timber.log.Timber

object DownloadHelper : FetchListener {

    // Most of the download callbacks are implemented in native code
    init {
        System.loadLibrary("dilates")
    }

    private var TAG: String = DownloadHelper::class.java.simpleName
    private val downloadQueue = ConcurrentHashMap<String, DownloadRequest>()
    /**
     * Keyed by the download id as a string; onProgress looks listeners up this way.
     */
    private var downloadListeners = HashMap<String, DownloadEventListener>()

    /**
     * Implemented in native code; the listener receives this download's events.
     */
    external fun downloadFile(
        name: String,
        fileUrl: String,
        destination: String,
        cancelPrevious: Boolean,
        tag: String,
        downloadId: String,
        downloadEventListener: DownloadEventListener
    ): Long

    external fun downloadCustom(
        name: String,
        fileUrl: String,
        destination: String,
        downloadEventListener: DownloadEventListener
    )

    /**
     * Progress values are percentages from 0 to 100.
     */
    interface DownloadEventListener {
        fun onStarted()
        fun onDownloadProgressChanged(uniqueId: String, progress: Float)
        fun onDownloadComplete(uniqueId: String, filePath: String)
        fun onDownloadError(uniqueId: String, message: String)
        fun onQueued(download: Download, waitingOnNetwork: Boolean)
    }

    /**
     * Built with the application context so it outlives any screen. Connect and read timeouts are
     * 90 seconds each, and files are fetched by a sequential downloader.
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
     * Created on first use, so DownloadHelper registers itself as the Fetch listener exactly once.
     */
    private val fetch: Fetch by lazy {
        Fetch.Impl.getInstance(
            fetchConfiguration
        ).also {
            it.addListener(DownloadHelper)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        init {
            System.loadLibrary("dilates")
        }

        external override fun onReceive(context: Context, intent: Intent)
    }

    external override fun onAdded(download: Download)
    external override fun onCancelled(download: Download)
    external override fun onCompleted(download: Download)
    external override fun onDeleted(download: Download)
    external override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    )

    external override fun onError(download: Download, error: Error, throwable: Throwable?)

    external override fun onPaused(download: Download)
    external override fun onQueued(download: Download, waitingOnNetwork: Boolean)
    external override fun onRemoved(download: Download)
    external override fun onResumed(download: Download)
    external override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    )

    external override fun onWaitingNetwork(download: Download)

    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
        // Percent uses integer division before the float conversion, so 512 of 2048 bytes gives
        // 25.0 and 2047 of 2048 gives 99.0. An unknown total (0 or less) or nothing downloaded yet
        // reports 0. The listener is found by id but is given the download tag.
        Timber.tag(TAG).d(StringLookup.get("191"), download.file, etaInMilliSeconds)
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
