package com.drateria.sdk.internal.licensing.ws

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drateria.sdk.core.http.HttpCall
import com.drateria.sdk.core.http.OkHttpCall
import com.drateria.sdk.internal.licensing.ws.model.DeviceEnrollmentRequest
import com.drateria.sdk.internal.licensing.ws.model.DeviceEnrollmentResponse
import com.drateria.sdk.internal.licensing.ws.model.LicenseReportRequest
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * API to access the licensing service.
 */
class LicensingServiceApi(private val mHostUrl: String, private var mHttpClient: OkHttpClient?, private val mGson: Gson) {

  /**
   * Configures the HTTP client to authenticate with the client certificate from the given key store.
   */
  fun setCertificate(keyStore: KeyStore, password: CharArray) {
    // Builds key managers from the client certificate in keyStore; the password must unlock its
    // private key or this throws UnsupportedOperationException.
    val keyManagers: Array<KeyManager>?
    try {
      val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
      keyManagerFactory.init(keyStore, password)
      keyManagers = keyManagerFactory.keyManagers
    } catch (ex: UnrecoverableKeyException) {
      throw UnsupportedOperationException("Could not resolve keystore!", ex)
    } catch (ex: NoSuchAlgorithmException) {
      throw UnsupportedOperationException("Could not resolve keystore!", ex)
    } catch (ex: KeyStoreException) {
      throw UnsupportedOperationException("Could not resolve keystore!", ex)
    }

    var trustrustManagerFactory: TrustManagerFactory? = null
    try {
      // A null KeyStore makes the factory use the platform's default trust anchors, so the server
      // is still checked against the system CAs while this client presents its own certificate.
      trustrustManagerFactory = TrustManagerFactory.getInstance("X509")
      trustrustManagerFactory.init(null as KeyStore?)
    } catch (ex: NoSuchAlgorithmException) {
      throw UnsupportedOperationException("Could not resolve keystore!", ex)
    } catch (ex: KeyStoreException) {
      throw UnsupportedOperationException("Could not resolve keystore!", ex)
    }

    var sslContext: SSLContext?
    try {
      sslContext = SSLContext.getInstance("TLS")
      sslContext!!.init(keyManagers, trustrustManagerFactory!!.trustManagers, null)
    } catch (ex: NoSuchAlgorithmException) {
      throw UnsupportedOperationException("Could not resolve keystore!", ex)
    } catch (ex: KeyManagementException) {
      throw UnsupportedOperationException("Could not resolve keystore!", ex)
    }


    // OkHttpClient is immutable, so a new client replaces the field; calls already created by the
    // methods below keep the previous client.
    var builder = mHttpClient!!.newBuilder()
    // The first trust manager from the same factory that built the SSLContext is cast to
    // X509TrustManager, so the factory and trust manager stay consistent.
    builder.sslSocketFactory(sslContext!!.socketFactory, trustrustManagerFactory!!.trustManagers[0] as X509TrustManager)
    mHttpClient = builder.build()
  }

  /**
   * Creates a request builder with the headers common to all requests.
   */
  private fun createBaseRequestBuilder(url: HttpUrl): Request.Builder {
    val builder = Request.Builder()
    // Every request asks for the licensing service's vendor JSON media type.
    val headers = headersOf(
      "Accept", "application/com.drateria.licensing-mobile+json"
    )
    builder.headers(headers)
    builder.url(url)
    return builder
  }

  /**
   * Creates the base http url builder with common urls.
   */
  private fun createBaseUrlBuilder(path: String): HttpUrl.Builder {
    return mHostUrl.toHttpUrlOrNull()!!.newBuilder(path)!!;
  }

  /**
   * Enroll mobile device with licensing service.
   * @param request The request
   * @return The response.
   */
  fun createLicense(request: DeviceEnrollmentRequest): HttpCall<DeviceEnrollmentResponse> {
    val url = createBaseUrlBuilder(LICENSES_PATH).build()

    val body = serialize(request)
    val httpRequest = createBaseRequestBuilder(url).post(body).build()

    return OkHttpCall(mHttpClient!!, mGson, httpRequest, DeviceEnrollmentResponse::class.java)
  }

  /**
   * Get the licenses the mobile device has access to.
   * @param mobileDeviceUniqueIdentifier The unique ID for the mobile device.
   * @return The unique IDs of each license.
   */
  fun getLicenses(mobileDeviceUniqueIdentifier: String): HttpCall<List<String>> {
    val urlBuilder = createBaseUrlBuilder(LICENSES_PATH)
    // addPathSegment percent-encodes the identifier, so characters such as "/" stay within one
    // segment.
    urlBuilder.addPathSegment(mobileDeviceUniqueIdentifier)
    urlBuilder.addQueryParameter("version", "1")
    val url = urlBuilder.build()

    val requestBuilder = createBaseRequestBuilder(url)
    requestBuilder.method("GET", null)
    val httpRequest = requestBuilder.build()

    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a List<String>
    // and not a raw list.
    val collectionType = object : TypeToken<List<String>>() {

    }.type
    return OkHttpCall(mHttpClient!!, mGson, httpRequest, collectionType)
  }

  /**
   * Submit a license report.
   * @param licenseId The unique ID for the license.
   * @param request The request.
   * @return The call returning the list of strings sent back by the service.
   */
  fun submitLicenseReport(licenseId: String, request: LicenseReportRequest): HttpCall<List<String>> {

    val body = serialize(request)

    val urlBuilder = createBaseUrlBuilder(LICENSES_PATH)
    urlBuilder.addPathSegment(licenseId)
    urlBuilder.addPathSegment("quota")
    // Resulting request is PUT .../api/devices/licenses/{licenseId}/quota.
    val url = urlBuilder.build();

    val httpRequest = createBaseRequestBuilder(url)
      .put(body)
      .build()

    val collectionType = object : TypeToken<List<String>>() {

    }.type
    return OkHttpCall(mHttpClient!!, mGson, httpRequest, collectionType)
  }

  /**
   * @param data The data to serialize.
   * @return The json object to send.
   */
  private fun serialize(data: Any): RequestBody {
    val jsonString = mGson.toJson(data)
    // Kotlin's toByteArray encodes UTF-8, matching the JSON media type.
    return RequestBody.create("application/json".toMediaTypeOrNull(), jsonString.toByteArray())
  }

  companion object {

    const val SERVICE_BASE_PATH = "/api/devices"

    const val LICENSES_PATH = SERVICE_BASE_PATH + "/licenses"
  }
}
