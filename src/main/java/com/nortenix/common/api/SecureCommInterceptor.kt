/*
 * Applies hybrid encryption and bearer-token renewal to each call that passes through this OkHttp
 * interceptor. intercept builds the outgoing request with newEncryptedRequest, which adds device,
 * version and authorization headers. It also encrypts any body under a fresh AES key, which is
 * itself RSA-encrypted for the server. The response goes through decryptResponseIfRequired, which
 * reverses the scheme with the app's keystore private key. A 401 on a bearer token is handled
 * under a lock on this instance by renewAccessTokenThenRetryRequest, which refreshes the token,
 * records it in renewedAccessToken and replays the request; certificate and network failures are
 * rethrown as app exceptions.
 */
package com.nortenix.common.api

import com.nortenix.common.MyBase64
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.api.exceptions.ConnectivityErrorException
import com.nortenix.common.api.exceptions.CryptoException
import com.nortenix.common.api.exceptions.UnsecureConnectionException
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NorteNixThrowable
import com.nortenix.common.webservice.TokenService
import java.io.IOException
import java.net.SocketTimeoutException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import timber.log.Timber

class SecureCommInterceptor : Interceptor {

    /**
     * Token from the last successful renewal, read and written only inside the synchronized
     * renewal, so concurrent 401s for the same expired token reuse it instead of refreshing again.
     */
    private var renewedAccessToken: AccessToken? = null
    /**
     * Built once on first use from the app's version pair, e.g. first "2.1" and second 45 give
     * "2.1 (45)"; a missing pair yields "null (null)".
     */
    private val appVersion by lazy { "${NorteNixApplication.instance.versionInfo?.first} (${NorteNixApplication.instance.versionInfo?.second})" }
    /**
     * Default encryption flag shared by all requests through this interceptor, consulted only when
     * a request carries no Boolean tag.
     */
    private var encrypt = true

    companion object {
        /**
         * Base64 key text that decodePublicKey turns into the server's RSA public key for wrapping
         * each request's AES key.
         */
        const val SERVER_IDENTIFIER = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxPUMCYQQD+9d5vy64oLLbpeWVkrkuiWUIE2Jsw0yE/I7kYFwwYW2UGWfGDue6dM/CPIiIgJz0DB9hngTWnKJzExQul/ou4SCoh3f3gEiOL9avWTTpnPx4QpkP26mKR1s3AYwjXOKIXkMBP94rvx1HoEo0QsEGvUfGypIsqlnVk3ouQ1OwfHtMYxBYG7pmKIKgMBsPCZz5/qOCQtYDcaVT0vtDMQJcV7ZKeN9Clm/dMEgNe7TCeJgB1axkNdmPCXTlpUpKZCBd70fNrTA/HZtUfbDhohtlDzSzJ3bqmimKgdt9T0zN36/H2/Ykab0YtoPCgK7Tmay9Ap/T3wzZF4r/QIDAQAB"
        const val SERVER_IDENTIFIER_DEV = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAx+NNpuZ/DYOZ7T+SfDD2WEqyKcdNiPaRqWvmOOvvS2MFM64qT5IUyXEGrnVnDgdjrms04V/6JWvMstBgxzjK0aXLO/gpdsXdFjAIMHpPXyi1ExZ3Z61Ud7j7rzXHJEQJ3pJiWH/CtnWEF4/66nPG/KzFAqIXDztHMgc7K4C9pS1cHVI1gFqO8WmuuAmM/FQ4uzv2zwzeykx6B7MCom7t9q/At7mxzVevhoLl0qUqMagU9sgDw34dTEWEzQJbSo23z2o1q1SBbbw+ybQ5su/y+Q9uLSwLJTwxwG2N4XWjXPePrCfxZVfG7r0knf2p9anwKL22pT3gK+cVXtlHmRm6MQIDAQAB"
        /**
         * Keystore alias whose public key goes out as Client-Token and whose private key unwraps
         * the key the server returns, so both directions depend on the same entry.
         */
        const val HTTP_ENC_KEY_ALIAS = "NPRequestEncAlias"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token of the client that sent this request (ServiceGenerator tags each client's requests).
        val accessToken = chain.request().tag(AccessToken::class.java)
        // The SSL and timeout catches precede the generic IOException one; otherwise those
        // subclasses would be reported as plain connectivity errors.
        return try {
            val encryptedRequest = newEncryptedRequest(chain.request(), accessToken)
            val response = chain.proceed(encryptedRequest)
            // An expired bearer token is renewed under this lock, and the retry's response is
            // decrypted inside renewAccessTokenThenRetryRequest.
            if (response.code == 401 && accessToken?.tokenType == "bearer") {
                // The 401 response is never returned, so it is closed here to release its
                // connection before the retry.
                response.close()
                NorteNixApplication.instance.accessTokenEventListener?.onAccessTokenExpired()
                synchronized(this) {
                    // The token is non-null here because its tokenType matched. Parallel 401s
                    // queue on this lock, and later arrivals find the token already renewed.
                    return renewAccessTokenThenRetryRequest(accessToken!!, chain.request(), chain)
                }
            }
            // Every other response, including a 401 for a non-bearer token, is decrypted and
            // returned directly.
            decryptResponseIfRequired(response)
        } catch (e: SSLPeerUnverifiedException) {
            Timber.e(e, "Server certificate could not be verified.")
            throw UnsecureConnectionException()
        } catch (e: SocketTimeoutException) {
            Timber.e(e, "API call timed out.")
            throw ConnectivityErrorException()
        } catch (e: IOException) {
            Timber.e(e, "IO exception.")
            throw ConnectivityErrorException()
        }
    }

    /**
     * Affects later requests only; a Boolean tag on a request still overrides it.
     */
    fun setEncryptionEnabled(encrypt: Boolean) {
        this.encrypt = encrypt
    }

    private fun newEncryptedRequest(request: Request, accessToken: AccessToken?): Request {
        val builder = request.newBuilder()
        builder.header("deviceToken", CommonSharedPrefUtils.fcmToken ?: "")
        builder.header("appVersion", appVersion)
        if (accessToken != null)
            // For example, tokenType "bearer" and token "abc" produce "bearer abc".
            builder.header("Authorization", "${accessToken.tokenType} ${accessToken.accessToken}")

        //Encrypt and add encryption headers (the client's flag, tagged by ServiceGenerator, first)
        if ((request.tag(Boolean::class.javaObjectType) ?: encrypt) && request.body != null) {
            val clientPublicKey = NorteNixSecurityHelper.getPublicKey(HTTP_ENC_KEY_ALIAS)
            val clientPublicKeyString = MyBase64.Encoder.RFC4648.encodeToString(clientPublicKey?.encoded)
            val keyGen = KeyGenerator.getInstance("AES")
            // A new 256-bit key for every request; it is not kept, and the server receives it only
            // wrapped in Server-Token.
            keyGen.init(256)
            val aesKey = keyGen.generateKey()
            // The per-request AES key is sent encrypted with the server's RSA public key
            val serverPublicKey = NorteNixSecurityHelper.decodePublicKey(SERVER_IDENTIFIER)
            val encryptedAESKey = serverPublicKey?.let {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, serverPublicKey)
                MyBase64.Encoder.RFC4648.encodeToString(cipher.doFinal(aesKey.encoded))
            }
            // If the server key cannot be decoded, Server-Token is sent blank while the body is
            // still encrypted below.
            builder.header("Server-Token", encryptedAESKey ?: "")
            builder.header("Client-Token", clientPublicKeyString)

            // Multipart forms are rebuilt part by part, so the server still receives a form whose
            // parts are each encrypted with the same AES key.
            if (request.body!!.contentType()?.subtype == "form-data") {

                val multiPartBuilder = MultipartBody.Builder()
                multiPartBuilder.setType(MultipartBody.FORM)
                val mBody = request.body as MultipartBody?
                mBody?.parts?.forEach { part ->

                    val buffer = Buffer()
                    // Serializing the part into a buffer is how its plaintext bytes are obtained.
                    part.body.writeTo(buffer)

                    val bb = buffer.readByteArray()
                    buffer.skip(buffer.size)

                    // The second value of the pair travels as the part's Server-Token-Key header;
                    // on responses that header carries the GCM nonce.
                    val encrytpedBytes = NorteNixSecurityHelper.encryptWithAESGCM(bb, aesKey)
                    val serverTokenKey = encrytpedBytes.second ?: ""

                    // A part whose encryption returns no bytes is left out of the rebuilt form.
                    encrytpedBytes.first?.let { encryptedBytes ->
                        val encryptBody = encryptedBytes.toRequestBody(part.body.contentType())
                        val encryptedHeaders = part.headers?.newBuilder()?.apply {
                            add("Server-Token-Key", serverTokenKey)
                        }?.build()
                        multiPartBuilder.addPart(encryptedHeaders, encryptBody)
                    }
                }

                // The rebuilt form replaces the original body and keeps the request method.
                builder.method(request.method, multiPartBuilder.build())
            }
            else {
                val buffer = Buffer()
                request.body!!.writeTo(buffer)

                val bb = buffer.readByteArray()
                buffer.skip(buffer.size)
                // Non-multipart bodies are encrypted whole, and the second value of the pair goes
                // into a request-level Server-Token-Key header.
                val encrytpedBytes = NorteNixSecurityHelper.encryptWithAESGCM(bb, aesKey)
                val encryptedBody = encrytpedBytes.first?.let { bytesArr ->
                    bytesArr.toRequestBody(request.body!!.contentType())
                }
                builder.header("Server-Token-Key", encrytpedBytes.second ?: "")
                // The length now reflects the ciphertext, which differs from the original body
                // length.
                builder.header("Content-Length", "${encryptedBody?.contentLength()}")
                builder.method(request.method, encryptedBody)
            }

        }
        return builder.build()
    }

    @Synchronized
    @Throws(IOException::class)
    private fun renewAccessTokenThenRetryRequest(expiredToken: AccessToken, request: Request, chain: Interceptor.Chain): Response {
        // Another thread has already renewed past this expired token, so the request is replayed
        // without a new refresh. For example, two calls fail with token A, and the first renews to
        // B; the second sees that B is not A and retries at once.
        if (renewedAccessToken != null && renewedAccessToken!!.accessToken != expiredToken.accessToken)
            return decryptResponseIfRequired(chain.proceed(newEncryptedRequest(request, renewedAccessToken)))
        // A refused renewal comes back as a thrown API error (ApiResponseInterceptor) or a failed response.
        val tokenRenewResponse = try {
            // Runs synchronously while the lock is held, so other callers wait until the refresh
            // finishes.
            ServiceGenerator.createBasicAuthService(TokenService::class.java).getAccessTokenByRefreshToken(expiredToken.refreshToken).execute()
        } catch (e: NorteNixThrowable) {
            // The listener learns the session is invalid before the refusal propagates to the
            // caller.
            NorteNixApplication.instance.accessTokenEventListener?.onAccessTokenInvalidated()
            throw e
        }
        if (tokenRenewResponse.isSuccessful && tokenRenewResponse.body() != null) {
            val token = tokenRenewResponse.body()!!
            // The new token is confirmed with a user info call before it is adopted and persisted.
            val userInfoResponse = ServiceGenerator.createService(UserInfoService::class.java, token).getUserInfo().execute()
            if (userInfoResponse.isSuccessful && userInfoResponse.body() != null) {
                // Stored only after the user info call succeeds. Clients built with the expired
                // token still send it, hit 401 and are retried here with this one.
                renewedAccessToken = token
                CommonSharedPrefUtils.saveUserInfo(userInfoResponse.body()!!.data)
                CommonSharedPrefUtils.saveUserAccessToken(token)
                NorteNixApplication.instance.accessTokenEventListener?.onAccessTokenRenewed()
                // The retry is encrypted with the new token and decrypted like any normal
                // response.
                return decryptResponseIfRequired(chain.proceed(newEncryptedRequest(request, token)))
            } else
                return readableRawResponse(userInfoResponse)
        } else {
            NorteNixApplication.instance.accessTokenEventListener?.onAccessTokenInvalidated()
            // A refused refresh is passed back to the caller as an ordinary HTTP response instead
            // of being thrown.
            return readableRawResponse(tokenRenewResponse)
        }
    }

    /**
     * Retrofit keeps an error's bytes in errorBody, so they are reattached to the raw response to
     * keep the error readable.
     */
    private fun readableRawResponse(response: retrofit2.Response<*>): Response =
        response.errorBody()?.let { response.raw().newBuilder().body(it).build() } ?: response.raw()

    private fun decryptResponseIfRequired(response: Response): Response {
        // Both headers must be non-blank; otherwise the response passes through unchanged.
        val serverToken = response.header("Server-Token", "")
        val serverTokenKey = response.header("Server-Token-Key", "")
        var decryptedResponse = response
        if (!serverToken.isNullOrBlank() && !serverTokenKey.isNullOrBlank()) {
            response.body?.let {
                // The body text is the Base64 ciphertext; string() consumes it, so the original
                // body cannot be read again.
                val encryptedAESKeyString = response.body?.string()
                val appPrivateKey = NorteNixSecurityHelper.getPrivateKey(HTTP_ENC_KEY_ALIAS)
                val decryptedAESKey: ByteArray? = appPrivateKey?.let {
                    serverToken?.let { encryptedAESKeyEncoded ->
                        val encryptedAESKey = MyBase64.Decoder.RFC4648.decode(encryptedAESKeyEncoded)
                        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        cipher.init(Cipher.DECRYPT_MODE, appPrivateKey)
                        // Unwraps the response's AES key with the private key stored under
                        // HTTP_ENC_KEY_ALIAS.
                        cipher.doFinal(encryptedAESKey)
                    }
                }
                // A missing private key ends in CryptoException instead of returning ciphertext.
                if (decryptedAESKey == null) throw CryptoException()
                val serverTokenKeyBytes = MyBase64.Decoder.RFC4648.decode(serverTokenKey)
                val decodedAESKey = decryptedAESKey.let {
                    encryptedAESKeyString?.let { bb64 ->
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        // Server-Token-Key supplies the GCM nonce with a 128-bit tag, and doFinal
                        // throws if the tag does not verify.
                        val gcmSpec = GCMParameterSpec(128, serverTokenKeyBytes)
                        val sesKey = SecretKeySpec(it, "AES")
                        cipher.init(Cipher.DECRYPT_MODE, sesKey, gcmSpec)
                        val bytes = MyBase64.Decoder.RFC4648.decode(bb64)
                        cipher.doFinal(bytes)
                    }
                }

                Timber.d("Decrypted Response: ${decodedAESKey?.decodeToString()}")

                // The plaintext body keeps the original media type when one was present.
                val rbody = decodedAESKey?.let { rawBytes ->
                    response.body?.contentType()?.let { mediaType ->
                        rawBytes.toResponseBody(mediaType)
                    } ?: run {
                        rawBytes.toResponseBody()
                    }
                }

                decryptedResponse = response.newBuilder()
                    .body(rbody)
                    .build()

            }
        }
        // The original response is returned unchanged when it lacked encryption headers or a body.
        return decryptedResponse
    }

}
