package com.drateria.sdk.core.http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.drateria.sdk.util.IOUtils
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Adapts one OkHttp request to HttpCall, parsing 2xx bodies with Gson into mResponseType.
 */
class OkHttpCall<T>
/**
 * Create a new OkHttpCall.
 * @param mHttpClient   The HTTP client to use for this call.
 * @param mGson         The Gson instance to use for deserializing the response.
 * @param mRequest      The HTTP request to send.
 * @param mResponseType The type of the response.
 */
(
  private val mHttpClient: OkHttpClient,
  private val mGson: Gson,
  private val mRequest: Request,
  private val mResponseType: Type
) : HttpCall<T> {
  override fun enqueue(callback: HttpCallback<T>) {
    FirebasePerfOkHttpClient.enqueue(mHttpClient.newCall(mRequest), object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        callback.onFailure(e)
      }

      override fun onResponse(call: Call, response: okhttp3.Response) {
        try {
          callback.onSuccess(parseResponse(response))
        } catch (e: Exception) {
          // Parse failures and HttpException also go to onFailure, so each response ends in
          // exactly one callback.
          callback.onFailure(e)
        }
      }
    })
  }

  @Throws(IOException::class, HttpException::class)
  override fun execute(): T {
    val response = FirebasePerfOkHttpClient.execute(mHttpClient.newCall(mRequest))
    return parseResponse(response)
  }

  @Throws(IOException::class)
  @Suppress("UNCHECKED_CAST")
  fun parseResponse(rawResponse: okhttp3.Response): T {
    val rawBody = rawResponse.body!!

    // Remove the body's source (the only stateful object) so we can pass the response along.
    val response: okhttp3.Response = rawResponse.newBuilder()
      .body(NoContentResponseBody(rawBody.contentType(), rawBody.contentLength()))
      .build()
    val code = response.code
    // Any status outside 200..299 becomes an HttpException carrying the fully buffered error body;
    // the raw body is closed either way.
    if (code < 200 || code >= 300) {
      try {
        // Buffer the entire body to avoid future I/O.
        val bufferedBody: ResponseBody = IOUtils.bufferResponse(rawBody)
        throw HttpException(response.code, response.message, com.drateria.sdk.core.http.Response(response, null, bufferedBody))
      } finally {
        rawBody.close()
      }
    }
    // 204 No Content and 205 Reset Content have no body to parse, so null is returned and T must
    // tolerate null.
    if (code == 204 || code == 205) {
      rawBody.close()
      return null as T
    }
    return rawBody.use { mGson.fromJson<T>(it.charStream(), mResponseType) }
  }

  /** A `ResponseBody` that only carries the content type and length of the original body. */
  class NoContentResponseBody(private val contentType: MediaType?, private val contentLength: Long) : ResponseBody() {

    override fun contentType(): MediaType? {
      return contentType
    }

    override fun contentLength(): Long {
      return contentLength
    }

    /**
     * Reading the stripped body fails loudly instead of returning empty content.
     */
    override fun source(): BufferedSource {
      throw IllegalStateException("Cannot read raw response body of a converted body.")
    }
  }
}
