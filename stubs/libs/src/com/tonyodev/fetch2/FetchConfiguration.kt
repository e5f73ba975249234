/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader

class FetchConfiguration private constructor(
    val appContext: Context,
    val httpDownloader: Downloader,
    val loggingEnabled: Boolean
) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var httpDownloader: Downloader? = null
        private var loggingEnabled = false

        fun setHttpDownloader(downloader: Downloader): Builder {
            httpDownloader = downloader
            return this
        }

        fun enableLogging(enabled: Boolean): Builder {
            loggingEnabled = enabled
            return this
        }

        /**
         * Without setHttpDownloader this falls back to OkHttpDownloader, while Fetch2 defaults to
         * its HttpUrlConnectionDownloader.
         */
        fun build(): FetchConfiguration =
            FetchConfiguration(appContext, httpDownloader ?: OkHttpDownloader(), loggingEnabled)
    }
}
