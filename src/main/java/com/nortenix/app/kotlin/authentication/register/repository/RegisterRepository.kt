/*
 * Runs the account sign-up and sign-in web calls and turns each HTTP response into a Result. Every
 * method builds its call through ServiceGenerator, runs it with execute() on the calling thread
 * inside networkUtils.safeApiCall, and maps a successful response to Result(true, ...) and any
 * other to an error Result built from the response. getClientTokenCall keeps a client-credentials
 * AccessToken cached in CommonSharedPrefUtils and fetches a new one only when needed. Every method
 * except signIn takes an AccessToken to authorise its request.
 */
package com.nortenix.app.kotlin.authentication.register.repository

import com.nortenix.app.common.webservice.SignUpService
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiError
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.webservice.TokenService

class RegisterRepository(private val networkUtils: NetworkUtils) : BaseRepository() {

    /**
     * Returns the cached client token when one exists and has not expired, with no network call.
     * Otherwise it requests a new token over basic auth with grant type "client_credentials",
     * saves it and returns it.
     */
    fun getClientTokenCall(): Result<AccessToken> {
        val clientAccessToken: AccessToken? =
            CommonSharedPrefUtils.clientAccessToken

        return if (clientAccessToken == null || clientAccessToken.isTokenExpired()) {
            val clientAccessTokenCall = ServiceGenerator.createBasicAuthService(
                TokenService::class.java
            ).getAccessToken("client_credentials")

            networkUtils.safeApiCall(call = {
                val response = clientAccessTokenCall.execute()
                if (response.isSuccessful && response.body() != null) {
                    CommonSharedPrefUtils.saveClientAccessToken(response.body()!!)
                    Result(true, response.body())
                } else {
                    // parseError is used here rather than parseErrorResult so the error text and
                    // nortenixStatusCode from the parsed ApiError go into the Result. Both are
                    // null when parsing returns null.
                    val errorResponse: ApiError<*>? = parseError(response)
                    // The labeled return leaves only the lambda, handing this failed Result to
                    // safeApiCall.
                    return@safeApiCall Result(false, null, errorResponse?.error, errorResponse?.nortenixStatusCode)
                }
            })
        } else {
            Result(true, clientAccessToken)
        }
    }

    fun checkEmail(email: String, accessToken: AccessToken): Result<Any> {
        // The request body has a single "email" key.
        val body = HashMap<String, String>().apply {
            put("email", email)
        }
        val serviceCall = ServiceGenerator.createService(SignUpService::class.java, accessToken).checkEmail(body)

        return networkUtils.safeApiCall(call = {
            val response = serviceCall.execute()
            if (response.isSuccessful) {
                // The body is passed on as is and may be null.
                Result(true, response.body())
            } else {
                parseErrorResult(response)
            }
        })
    }

    fun signUp(accessToken: AccessToken, userSignUpParams: UserSignUpParams): Result<String> {
        // The sign-up fields are sent as the part map built by UserSignUpParams.
        val call = ServiceGenerator.createService(SignUpService::class.java, accessToken).registerUser(userSignUpParams.getPartMap())

        return networkUtils.safeApiCall(call = {
            val response = call.execute()
            if (response.isSuccessful) {
                // The response body is ignored, and success is reported with a fixed string.
                Result(true, "Success")
            } else {
                parseErrorResult(response)
            }
        })
    }

    fun signIn(userLoginParams: UserLoginParams): Result<AccessToken> {
        // Uses basic auth instead of an AccessToken and sends the login fields as a field map.
        val tokenServiceCall = ServiceGenerator.createBasicAuthService(TokenService::class.java).getAccessToken(userLoginParams.getFieldMap())

        return networkUtils.safeApiCall(call = {
            val response = tokenServiceCall.execute()
            if (response.isSuccessful) {
                // The returned user token is not saved here, unlike the client token in
                // getClientTokenCall.
                Result(true, response.body())
            } else {
                parseErrorResult(response)
            }
        })
    }


    fun sendOTPVerificationCode(
        countryCode: String?,
        mobileNumber: String?,
        gsmProvider: String?,
        accessToken: AccessToken
    ): Result<String> {
        // countryCode and mobileNumber are passed to the service unchanged, even when they are
        // null.
        val serviceCall = ServiceGenerator.createService(
            SignUpService::class.java,
            accessToken
        ).sendSignUpVerificationCode(countryCode, mobileNumber)

        return networkUtils.safeApiCall(call = {
            val response = serviceCall.execute()
            if (response.isSuccessful) {
                Result(true, "success")
            } else {
                parseErrorResult(response)
            }
        })
    }

    fun verifyOTPCode(accessToken: AccessToken, otp: String, mobileNumber: String?): Result<String> {
        // The service takes the mobile number first and the OTP second, which is the reverse of
        // this method's parameter order.
        val call = ServiceGenerator.createService(
            SignUpService::class.java,
            accessToken
        ).verifySignUpVerificationCode(mobileNumber, otp)

        return networkUtils.safeApiCall(call = {
            val response = call.execute()
            if (response.isSuccessful) {
                Result(true, "success")
            } else {
                parseErrorResult(response)
            }
        })
    }

    fun suggestAndVerifyNorteNixID(accessToken: AccessToken, data: HashMap<String, String>): Result<String> {
        val call = ServiceGenerator.createService(
            SignUpService::class.java,
            accessToken
        ).suggestAndVerifyNorteNixID(data)

        return networkUtils.safeApiCall(call = {
            val response = call.execute()
            if (response.isSuccessful) {
                // Only the data field of the body is returned, and it is null when the body is
                // missing.
                Result(true, response.body()?.data)
            } else {
                parseErrorResult(response)
            }
        })
    }
}
