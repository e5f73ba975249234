/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2core

import java.io.Closeable
import java.io.InputStream

/** Opens a URL for Fetch to read. */
interface Downloader {

    /** SEQUENTIAL: each file is read in one piece, start to end. */
    enum class FileDownloaderType {
        SEQUENTIAL
    }

    /** The caller reads byteStream and closes the response. */
    fun open(url: String): Response

    class Response(
        val code: Int,
        val isSuccessful: Boolean,
        /** -1 when the server didn't say. */
        val contentLength: Long,
        val byteStream: InputStream,
        private val closeable: Closeable
    ) : Closeable {
        override fun close() = closeable.close()
    }
}
