/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Downloads requests one after another in the background through the configured downloader and
 * tells its listeners of each step on the main thread.
 */
interface Fetch {

    fun addListener(listener: FetchListener): Fetch

    /** func is called once the request is queued, func2 when it can't be (already queued). */
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch

    /** Stops the download and deletes its partial file. */
    fun cancel(id: Int): Fetch

    /** Stops the download if it runs and forgets it. */
    fun remove(id: Int): Fetch

    companion object Impl {
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}

private class FetchImpl(private val configuration: FetchConfiguration) : Fetch {

    private enum class State { QUEUED, RUNNING, DONE, CANCELLED, REMOVED }

    private class Info(
        override val id: Int,
        override val url: String,
        override val file: String,
        override val tag: String?
    ) : Download {
        @Volatile override var downloaded = 0L
        @Volatile override var total = -1L
        @Volatile var state = State.QUEUED
    }

    private val listeners = CopyOnWriteArrayList<FetchListener>()
    /**
     * Downloads live only in this map, so they are gone when the process ends, whereas Fetch2
     * keeps them in its database.
     */
    private val downloads = ConcurrentHashMap<Int, Info>()
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun post(block: (FetchListener) -> Unit) {
        mainHandler.post { listeners.forEach(block) }
    }

    override fun addListener(listener: FetchListener): Fetch {
        listeners.addIfAbsent(listener)
        return this
    }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val existing = downloads[request.id]
        if (existing != null && (existing.state == State.QUEUED || existing.state == State.RUNNING)) {
            mainHandler.post { func2?.call(Error.REQUEST_ALREADY_EXIST) }
            return this
        }
        val info = Info(request.id, request.url, request.file, request.tag)
        downloads[info.id] = info
        post {
            it.onAdded(info)
            it.onQueued(info, false)
        }
        mainHandler.post { func?.call(request) }
        executor.execute { download(info) }
        return this
    }

    override fun cancel(id: Int): Fetch {
        val info = downloads[id] ?: return this
        if (info.state == State.QUEUED || info.state == State.RUNNING) {
            info.state = State.CANCELLED
        }
        return this
    }

    override fun remove(id: Int): Fetch {
        val info = downloads.remove(id) ?: return this
        val wasRunning = info.state == State.RUNNING
        info.state = State.REMOVED
        if (!wasRunning) post { it.onRemoved(info) }
        return this
    }

    private fun download(info: Info) {
        if (info.state != State.QUEUED) {
            if (info.state == State.CANCELLED) post { it.onCancelled(info) }
            return
        }
        info.state = State.RUNNING
        val file = File(info.file)
        try {
            configuration.httpDownloader.open(info.url).use { response ->
                if (!response.isSuccessful) {
                    fail(info, Error.REQUEST_NOT_SUCCESSFUL, IOException("HTTP " + response.code + " for " + info.url))
                    return
                }
                info.total = response.contentLength
                post { it.onStarted(info, listOf(block(info)), 1) }
                file.absoluteFile.parentFile?.mkdirs()
                val started = System.nanoTime()
                var lastReport = started
                // Each run writes the file from its first byte and sends no Range request, whereas
                // Fetch2 can resume a partial file where it stopped.
                file.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        if (info.state != State.RUNNING) {
                            output.close()
                            // A download removed mid-transfer loses its partial file here too,
                            // unlike Fetch2, whose remove keeps the file and only delete erases
                            // it.
                            file.delete()
                            val state = info.state
                            post { if (state == State.REMOVED) it.onRemoved(info) else it.onCancelled(info) }
                            return
                        }
                        val read = response.byteStream.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        info.downloaded += read
                        val now = System.nanoTime()
                        if (now - lastReport >= 500_000_000L) {
                            lastReport = now
                            progress(info, started, now)
                        }
                    }
                }
                if (info.total < 0) info.total = info.downloaded
                progress(info, started, System.nanoTime())
                info.state = State.DONE
                post { it.onCompleted(info) }
            }
        } catch (e: SocketTimeoutException) {
            fail(info, Error.CONNECTION_TIMED_OUT, e)
        } catch (e: IOException) {
            fail(info, Error.UNKNOWN_IO_ERROR, e)
        } catch (e: RuntimeException) {
            fail(info, Error.UNKNOWN, e)
        }
    }

    private fun block(info: Info) =
        DownloadBlock(info.id, 0, 0, if (info.total > 0) info.total - 1 else -1, info.downloaded)

    private fun progress(info: Info, started: Long, now: Long) {
        val elapsedMillis = maxOf(1L, (now - started) / 1_000_000L)
        val bytesPerSecond = info.downloaded * 1000 / elapsedMillis
        val eta = if (info.total > 0 && bytesPerSecond > 0) (info.total - info.downloaded) * 1000 / bytesPerSecond else -1L
        val block = block(info)
        post {
            it.onDownloadBlockUpdated(info, block, 1)
            it.onProgress(info, eta, bytesPerSecond)
        }
    }

    private fun fail(info: Info, error: Error, throwable: Throwable) {
        info.state = State.DONE
        File(info.file).delete()
        post { it.onError(info, error, throwable) }
    }
}
