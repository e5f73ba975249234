/*
 * Singleton that checks licences and decrypted messages through LicensingWrapper and, once
 * initializeLicenseEnforcer has run, reports operations and loads licences through a
 * LicensingRepository. Wrapper results arrive through an ILicensingListener callback, and a
 * nonzero error code becomes a LicenseValidationException. Initialization decodes a base64 PKCS12
 * key store, takes the license id from its certificate subject, builds the HTTP client, service
 * API, storage and repository, and picks a client certificate. reportOperation does nothing before
 * initialization, while loadLicenses throws.
 */
package com.drateria.sdk.licensing

import android.content.Context
import android.util.Base64
import android.util.Base64InputStream
import com.drateria.sdk.core.Call
import com.drateria.sdk.internal.licensing.LicensingGsonFactory
import com.drateria.sdk.internal.licensing.LicensingRepository
import com.drateria.sdk.internal.licensing.domain.persistence.LicensingStorage
import com.drateria.sdk.internal.licensing.ws.LicensingServiceApi
import com.drateria.sdk.licensing.exception.LicenseException
import com.drateria.sdk.licensing.exception.LicenseValidationException
import com.drateria.sdk.model.data.persistence.IKVStore
import com.drateria.sdk.model.exception.SDKInitializationException
import com.drateria.sdk.security.SecurityUtils
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class LicensingManager private constructor(private val mContext: Context) : LicensingService {
  companion object {
    private val LICENSING_HOST_URL = "https://licensing.service.example/"
    private val TAG = "LicensingManager"
    private var sInstance: LicensingManager? = null
    /**
     * Captures the word characters after "UID=", so the subject "CN=device, UID=abc123" yields
     * "abc123".
     */
    private val LICENSE_ID_CERTIFICATE_SUBJECT_PATTERN = "UID=(\\w+)"

    @JvmStatic
    fun getInstance(context: Context): LicensingManager {
      // The second check inside the lock stops a thread that waited for the lock from creating
      // another instance.
      if (sInstance == null) {
        synchronized(LicensingManager::class.java) {
          if (sInstance == null) sInstance = LicensingManager(context)
        }
      }
      return sInstance!!
    }

    @JvmStatic
    @Throws(KeyStoreException::class)
    fun extractLicenseId(keyStore: KeyStore): String {
      // Only the first alias is read; an empty key store makes nextElement throw
      // NoSuchElementException.
      val alias = keyStore.aliases().nextElement()
      val x509Certificate = keyStore.getCertificate(alias) as X509Certificate
      val principalName = x509Certificate.subjectDN.name
      val pattern = Pattern.compile(LICENSE_ID_CERTIFICATE_SUBJECT_PATTERN)
      val matcher = pattern.matcher(principalName)
      // find matches anywhere in the subject name and only the first match is used.
      if (matcher.find()) {
        val licenseId = matcher.group(1)
        if (licenseId != null)
          return licenseId
      }

      throw IllegalStateException("License id not found")
    }
  }

  private var mLicensingRepository: LicensingRepository? = null

  @Throws(LicenseException::class)
  override fun validateLicence(licence: String): String? {
    // Stays null unless the listener's onSuccess runs before the wrapper returns its error code.
    var result: String? = null
    LicensingWrapper.validateLicence(mContext, licence, object : ILicensingListener {
      override fun onSuccess(licenceText: String) {
        result = licenceText
      }
    }).also { errorCode ->
      if (errorCode != 0) {
        // Any nonzero code fails validation, and the code is kept in the exception.
        throw LicenseValidationException("License is not valid", errorCode)
      }
    }
    return result
  }

  @Throws(LicenseValidationException::class)
  override fun verifyMessage(message: String): String? {
    var result: String? = null
    // Same pattern as validateLicence: the decrypted text comes through the listener and a nonzero
    // code throws.
    LicensingWrapper.decryptMessage(mContext, message, object : ILicensingListener {
      override fun onSuccess(licenceText: String) {
        result = licenceText
      }
    }).also { errorCode ->
      if (errorCode != 0) {
        throw LicenseValidationException("License is not valid", errorCode)
      }
    }
    return result
  }

  override fun extractLicenceFeatures(licence: String): String? {
    return LicensingWrapper.extractLicenceFeatures(licence)
  }

  @Throws(SDKInitializationException::class)
  fun initializeLicenseEnforcer(kvStore: IKVStore, licenceData: String) {
    try {
      val inputStream = licenceData.toByteArray().inputStream()
      // The licence data is base64 text decoded on the fly as the key store is loaded.
      val b64InputStream = Base64InputStream(inputStream, Base64.NO_PADDING)
      val keyStorePassword: CharArray = "<KEYSTORE_PASSWORD>".toCharArray()
      val keyStore: KeyStore = SecurityUtils.loadPKCS12Keystore(b64InputStream, keyStorePassword)
      val licenseId = extractLicenseId(keyStore)

      val gson = LicensingGsonFactory.getGson()

      val builder = OkHttpClient.Builder()
      // Asynchronous OkHttp calls run on this unbounded cached pool.
      val threadPool = Executors.newCachedThreadPool()
      val dispatcher = Dispatcher(threadPool)
      builder.dispatcher(dispatcher)
      builder.connectTimeout(30L, TimeUnit.SECONDS)
      builder.readTimeout(30L, TimeUnit.SECONDS)
      builder.writeTimeout(30L, TimeUnit.SECONDS)
      val httpClient = builder.build()
      val licensingServiceApi = LicensingServiceApi(LICENSING_HOST_URL, httpClient, gson)

      val licensingStorage = LicensingStorage(kvStore, gson)
      mLicensingRepository = LicensingRepository(
        mContext, gson, licenseId,
        licensingServiceApi, licensingStorage
      )

      // A stored id equal to the new one keeps all stored data; a different id clears the storage
      // first, so data from another licence is not kept.
      when (val storedClientLicenseId = licensingStorage.licenseId) {
        null -> //First time the license id is stored.
          licensingStorage.setLicenseId(licenseId)
        licenseId -> {
        }
        else -> {
          licensingStorage.clear()
          licensingStorage.setLicenseId(licenseId)
        }
      }

      // Without a stored certificate the client authenticates with the certificate from the
      // licence key store; otherwise the repository sets up the stored one.
      val certificate = licensingStorage.certificate
      if (certificate == null) {
        licensingServiceApi.setCertificate(keyStore, keyStorePassword)
      } else {
        mLicensingRepository!!.setupServiceClientCertificate(certificate)
      }
    } catch (e: Exception) {
      // Every failure during setup, including a missing license id, surfaces as one initialization
      // exception.
      throw SDKInitializationException("Failed to initialize licensing manager", e)
    }
  }

  fun reportOperation(reportId: String, operation: String) {
    if (mLicensingRepository == null) {
      return
    }
    // "4E" is reported as "4F"; only "4F" and "VFACE" reach the repository and every other
    // operation is dropped.
    var reportStateOperation = operation
    when (operation) {
      "4E" -> reportStateOperation = "4F"
    }
    when (reportStateOperation) {
      "4F", "VFACE" ->
        mLicensingRepository!!.reportOperation(reportId, reportStateOperation)
      else -> {
      }
    }
  }


  /**
   * Throws NullPointerException if initializeLicenseEnforcer has not completed.
   */
  fun loadLicenses(): Call<Map<String, String>> = mLicensingRepository!!.loadLicenses()
}
