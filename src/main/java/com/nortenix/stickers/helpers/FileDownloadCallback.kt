/*
 * Streams a Retrofit response body into a fixed file, copying it in 4096-byte chunks until the
 * stream reports end of data. A missing body is caught and only logged. An I/O error after the
 * output file was opened deletes the partial file. Request failures are only logged.
 */
package com.nortenix.stickers.helpers

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileDownloadCallback(private val file: File) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        StickerHelper.apply {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // Each read fills up to 4096 bytes, and only the returned count is written, so a
                // short final chunk is copied exactly.
                val fileReader = ByteArray(4096)

                inputStream = response.body()!!.byteStream()
                response.body()!!.contentLength()
                outputStream = FileOutputStream(file)

                while (true) {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1)
                        break
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
                outputStream.close()

            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
                // Opening FileOutputStream creates or truncates the file, so a partial file exists
                // only once the stream is open; an error before that leaves the file untouched.
                if (outputStream != null)
                    file.delete()
            } finally {
                // Both streams are closed on every path, and errors while closing are swallowed so
                // the callback never throws.
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
    }
}
