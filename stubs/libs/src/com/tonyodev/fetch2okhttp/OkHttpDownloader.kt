/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2core.Downloader
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** Reads downloads with the given OkHttp client (its timeouts apply). */
class OkHttpDownloader(
    client: OkHttpClient? = null,
    private val fileDownloaderType: Downloader.FileDownloaderType = Downloader.FileDownloaderType.SEQUENTIAL
) : Downloader {

    private val client: OkHttpClient = client ?: OkHttpClient()

    override fun open(url: String): Downloader.Response {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        val body = response.body ?: run {
            response.close()
            throw IOException("Empty response for $url")
        }
        return Downloader.Response(response.code, response.isSuccessful, body.contentLength(), body.byteStream(), response)
    }
}
