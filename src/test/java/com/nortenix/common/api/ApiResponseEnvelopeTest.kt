/*
 * Each test calls getUserInfo to build its own OkHttp client and Retrofit UserInfoService, feeds
 * it one HTTP code and body, and checks the Result that executeSafely returns. The closed flag is
 * instance state that the wrapped reply body sets. JUnit makes a new instance for each test, so
 * the flag starts false every time. One test leaves ApiResponseInterceptor off to show that the
 * error is still read from the body.
 */
package com.nortenix.common.api

import android.app.Application
import com.nortenix.common.api.exceptions.ConnectivityErrorException
import com.nortenix.common.model.Result
import com.nortenix.common.utils.NetworkUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.BufferedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The middleware's envelope and error rules, through the app's own chain: ApiResponseInterceptor on
 * the client (as ServiceGenerator adds it), Gson's ApiResponse, and a repository's executeSafely with
 * NetworkUtils. The last interceptor plays the server's reply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ApiResponseEnvelopeTest {

    /**
     * The repository only serves as the receiver that brings executeSafely into scope in
     * getUserInfo's with block; its NetworkUtils gets Robolectric's application.
     */
    private val repository = UserInfoApiRepository(NetworkUtils(RuntimeEnvironment.getApplication()))

    /** Set once the reply's body is closed. */
    private var closed = false

    private fun getUserInfo(httpCode: Int, body: String, interceptResponse: Boolean = true): Result<UserInfo> {
        // This interceptor is added last and never calls chain.proceed, so no connection is
        // opened. The Response it builds is what every earlier interceptor and Retrofit receive.
        val server = Interceptor { chain ->
            val reply = body.toResponseBody("application/json".toMediaType())
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(httpCode)
                .message("reply")
                .body(object : ResponseBody() {
                    override fun contentType(): MediaType? = reply.contentType()
                    override fun contentLength(): Long = reply.contentLength()
                    override fun source(): BufferedSource = reply.source()
                    // Only close is intercepted. The flag is set and the call is forwarded, so
                    // reads and the release of the real body behave as they would with the plain
                    // body.
                    override fun close() { closed = true; reply.close() }
                })
                .build()
        }
        val client = OkHttpClient.Builder().apply {
            // ApiResponseInterceptor must come before server so that it sees the reply on its way
            // back; uncheckedClientReadsTheFirstErrorFromTheBody turns it off through
            // interceptResponse.
            if (interceptResponse) addInterceptor(ApiResponseInterceptor())
            addInterceptor(server)
        }.build()
        val service = Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UserInfoService::class.java)
        return with(repository) { service.getUserInfo().executeSafely(networkUtils) }
    }

    /**
     * Builds a failed envelope with a single error whose data is spliced in as raw JSON, so
     * callers can pass an object, a bare number such as 2.0, or the default null.
     */
    private fun errorBody(code: Int, message: String, data: String = "null") =
        """{"success":false,"errors":[{"nortenixStatusCode":$code,"error":"$message","httpStatusCode":400,"data":$data}]}"""

    @Test
    fun successfulEnvelopeGivesItsData() {
        val result = getUserInfo(200, """{"success":true,"data":{"nortenixId":"ali.khan","firstName":"Ali"},"errors":[]}""")

        assertTrue(result.success)
        assertEquals("ali.khan", result.data?.nortenixId)
    }

    @Test
    fun envelopeThatReportsNoSuccessIsAFailureWithCode3() {
        // A 200 status is not enough: success false in the body still gives a failed Result, with
        // code 3.
        val result = getUserInfo(200, """{"success":false,"data":null,"errors":[]}""")

        assertFalse(result.success)
        assertEquals(3, result.errorCode)
    }

    @Test
    fun invalidMpinCarriesTheAttemptsLeftAndTheRetryTime() {
        // remainingInvalidMpinCount is sent as the string "2" and stays a string, while the retry
        // time 30.0 comes back as the Long 30.
        val result = getUserInfo(400, errorBody(201023, "Invalid MPIN", """{"remainingInvalidMpinCount":"2","invalidMpinRetryTime":30.0}"""))

        assertFalse(result.success)
        assertEquals(201023, result.errorCode)
        assertEquals("Invalid MPIN", result.errorMessage)
        assertEquals("2", result.norteNixErrorData?.remainingInvalidMpinCount)
        assertEquals(30L, result.norteNixErrorData?.invalidMpinRetryTime)
    }

    @Test
    fun fraudOtpErrorCarriesTheTransactionAndBankToken() {
        val result = getUserInfo(400, errorBody(400603, "OTP required", """{"transactionId":"T-17","bankToken":"B-9"}"""))

        assertEquals(400603, result.errorCode)
        assertEquals("T-17", result.norteNixErrorData?.fraudTransactionId)
        assertEquals("B-9", result.norteNixErrorData?.bankToken)
    }

    @Test
    fun fraudOtpErrorWithoutABankTokenStillCarriesTheTransaction() {
        // With bankToken absent, the transaction id is still read and bankToken stays null, so the
        // two fields are taken separately.
        val result = getUserInfo(400, errorBody(400603, "OTP required", """{"transactionId":"T-17"}"""))

        assertEquals(400603, result.errorCode)
        assertEquals("T-17", result.norteNixErrorData?.fraudTransactionId)
        assertNull(result.norteNixErrorData?.bankToken)
    }

    @Test
    fun anErrorReplyIsClosed() {
        getUserInfo(400, errorBody(400015, "OTP is not valid"))

        assertTrue(closed)
    }

    @Test
    fun wrongSecurityAnswerCarriesTheAttemptCount() {
        // Here data is the bare number 2.0 rather than an object, yet it ends up in
        // securityQuestionCount as the Int 2.
        val result = getUserInfo(400, errorBody(201096, "Incorrect answer", "2.0"))

        assertEquals(201096, result.errorCode)
        assertEquals(2, result.norteNixErrorData?.securityQuestionCount)
    }

    @Test
    fun serverFailureIsAConnectivityError() {
        // A 502 with an HTML body maps to ConnectivityErrorException, and errorMessage is that
        // exception's default message.
        val result = getUserInfo(502, "<html>Bad gateway</html>")

        assertFalse(result.success)
        assertTrue(result.errorThrowable is ConnectivityErrorException)
        assertEquals(ConnectivityErrorException().message, result.errorMessage)
    }

    @Test
    fun errorWithoutAReadableBodyGetsTheGenericFailure() {
        // A 403 whose body is not JSON gives the generic code 2, not the connectivity error that
        // the 502 case gives.
        val result = getUserInfo(403, "Forbidden")

        assertFalse(result.success)
        assertEquals(2, result.errorCode)
    }

    @Test
    fun uncheckedClientReadsTheFirstErrorFromTheBody() {
        val result = getUserInfo(400, errorBody(400015, "OTP is not valid"), interceptResponse = false)

        assertFalse(result.success)
        assertEquals(400015, result.errorCode)
        assertEquals("OTP is not valid", result.errorMessage)
    }
}
