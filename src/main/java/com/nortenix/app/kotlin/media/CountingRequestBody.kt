/*
 * Wraps an OkHttp RequestBody to report upload progress. writeTo sends the delegate's bytes
 * through a buffered CountingSink, which adds up each write's byteCount and calls the listener
 * with the running total. The content type and length pass through from the delegate unchanged.
 */
package com.nortenix.app.kotlin.media

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Writes the wrapped body unchanged and tells the listener how many bytes of it have gone out.
 */
class CountingRequestBody(private val delegate: RequestBody, private val listener: Listener) : RequestBody() {

    fun interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = delegate.contentType()

    /**
     * OkHttp uses -1 for an unknown length, so the listener can receive -1 as its total.
     */
    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // A new CountingSink is made for each writeTo call, so a repeated write, such as a retry,
        // counts from zero again.
        val counting = CountingSink(sink)
        val buffered = counting.buffer()
        delegate.writeTo(buffered)
        // Without this flush, bytes left in the buffer would never reach the sink, and the final
        // progress report would be missing.
        buffered.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            listener.onRequestProgress(bytesWritten, contentLength())
        }
    }
}
