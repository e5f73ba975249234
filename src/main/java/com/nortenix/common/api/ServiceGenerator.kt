package com.nortenix.common.api

import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {

    val TAG: String = ServiceGenerator::class.java.simpleName

    /**
     * The one setting that points every base URL at another server with the same paths: the system
     * property "nortenix.backend.url" (e.g. http://127.0.0.1:8089/, the back-end stand-in in
     * stubs/backend). Read once; unset, the real hosts and their pinning are used.
     */
    private val backendUrl: String? = System.getProperty("nortenix.backend.url")?.trimEnd('/')

    /** A base URL or fixed file address served from that server instead (unchanged when unset). */
    fun host(url: String): String =
        backendUrl?.let { url.replaceFirst(Regex("^https://[^/]+"), it) } ?: url

    private val apiResponseInterceptor: ApiResponseInterceptor by lazy { ApiResponseInterceptor() }

    private val secureCommInterceptor: SecureCommInterceptor by lazy { SecureCommInterceptor() }

    private val httpLoggingInterceptor: HttpLoggingInterceptor by lazy {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * A connection to a matching host passes if any one of these pins matches its certificate
     * chain. "*.wallet.example" covers exactly one subdomain label, such as middleware-fwd or
     * attachment.
     */
    private val certificatePinner: CertificatePinner = CertificatePinner.Builder().run {
        arrayOf(
            "sha256/+Q2kSLIP3WYIMg2NTOPfjcZwTS0BVkEZ1tFytCgA3gE="
        ).forEach {
            add("*.wallet.example", it)
        }

        arrayOf(
            "sha256/48hXNwn3laJAzsrIBprOcewUb097BGNL7e+MVM7Rcis="
        ).forEach {
            add("*.wallet.example", it)
        }

        arrayOf(
            "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
        ).forEach {
            add("*.wallet.example", it)
        }

        build()
    }

    private val baseOkHttpClient: OkHttpClient = OkHttpClient()

    /**
     * Every factory calls client() and baseUrl() on a builder of its own, so calls made at the same
     * time can't swap clients. Each base URL must end with "/" or Retrofit rejects it.
     */
    private val retrofitBuilder: Retrofit.Builder get() = Retrofit
        .Builder()
        .baseUrl(host("https://middleware-fwd.wallet.example/wallet-middleware-0.0.1/"))
        .addConverterFactory(GsonConverterFactory.create())

    private fun getOkHttpClientBuilder(
        accessToken: AccessToken?,
        interceptResponse: Boolean = true,
        attachLogger: Boolean = true,
        encryption: Boolean = false
    ): OkHttpClient.Builder =
        baseOkHttpClient.newBuilder().apply {
            certificatePinner(certificatePinner)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(90, TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)

            // Application interceptors run in the order added, so this one wraps the secure-comm
            // interceptor and sees the response after it has processed it.
            if (interceptResponse)
                addInterceptor(apiResponseInterceptor)

            // This single interceptor instance is added to every client, so a token renewal is shared
            // by all of them: each client's token and encryption flag go with its own requests (as
            // their tags).
            addInterceptor { chain -> chain.proceed(chain.request().newBuilder().tag(AccessToken::class.java, accessToken).tag(Boolean::class.javaObjectType, encryption).build()) }
            addInterceptor(secureCommInterceptor)
        }

    fun <S> createBasicAuthService(
        serviceClass: Class<S>
    ): S {

        // Credentials.basic returns "Basic <base64>"; splitting on the space gives ["Basic",
        // "<base64>"], so the token value comes from last() and the type from first().
        val authToken = Credentials.basic("<client-id>", "<client-secret>", StandardCharsets.ISO_8859_1).split(" ".toRegex())
            .let {
                AccessToken(it.last(), it.first())
            }

        return createService(serviceClass, authToken)
    }

    fun <S> createService(
        serviceClass: Class<S>,
        accessToken: AccessToken?,
        encryption: Boolean = false
    ): S =
        retrofitBuilder.client(getOkHttpClientBuilder(accessToken, encryption = encryption).build())
            .baseUrl(host("https://middleware-fwd.wallet.example/wallet-middleware-0.0.1/"))
            .build()
            .create(serviceClass)

    fun <S> createServiceBotHandler(
        serviceClass: Class<S>,
        accessToken: AccessToken?,
        encryption: Boolean = false
    ): S =
        retrofitBuilder.client(getOkHttpClientBuilder(accessToken, encryption = encryption).build())
            .baseUrl(host("https://bothandler-fwd.wallet.example/wallet-bothandler-0.0.1/"))
            .build()
            .create(serviceClass)

    // in the case of upload api, should not intercept response as we want the original response
    fun <S> createServiceForUpload(
        serviceClass: Class<S>
    ): S =
        retrofitBuilder.client(getOkHttpClientBuilder(null, interceptResponse = false, attachLogger = false).build())
            .baseUrl(host("https://attachment.wallet.example:8443/"))
            .build()
            .create(serviceClass)


    /**
     * Create Retrofit Service that does not use any certificate pinning
     */
    fun <S> createServiceNoSSL(
        serviceClass: Class<S>
    ): S =
        getOkHttpClientBuilder(null)
            .certificatePinner(CertificatePinner.DEFAULT)
            .build()
            .let { baseClient ->
                retrofitBuilder.client(baseClient)
                    .baseUrl(host("https://middleware-fwd.wallet.example/wallet-middleware-0.0.1/"))
                    .build()
            }.create(serviceClass)

    fun <S> createServiceStickers(
        serviceClass: Class<S>, accessToken: AccessToken? = null
    ): S =
        retrofitBuilder.client(getOkHttpClientBuilder(accessToken).build())
            .baseUrl(host("https://stickers.wallet.example/sticker/"))
            .build()
            .create(serviceClass)

    fun <S> createServiceTest(serviceClass: Class<S>, accessToken: AccessToken? = null, encryption: Boolean = false): S =
        retrofitBuilder.client(getOkHttpClientBuilder(accessToken, encryption = encryption).build())
            .baseUrl(backendUrl?.plus("/") ?: "http://192.168.1.118:3001/")
            .build()
            .create(serviceClass)
}
