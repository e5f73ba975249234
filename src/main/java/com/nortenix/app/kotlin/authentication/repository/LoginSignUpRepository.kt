/*
 * Wraps the authentication web calls for login, OTP login, sign-up, forgotten ID, password reset
 * and logout, each returning a Result with either data or an error message and code. Most public
 * methods first obtain a client access token through getClientTokenCall, which reuses a stored
 * unexpired token or fetches and stores a new one. That token is then passed to ServiceGenerator
 * to build the service whose Call is run inside networkUtils.safeApiCall. Failed responses go
 * through the inherited parseError, and its error text and status code are copied into the Result.
 */
package com.nortenix.app.kotlin.authentication.repository

import com.nortenix.app.common.webservice.ForgotPasswordService
import com.nortenix.app.common.webservice.LoginService
import com.nortenix.app.common.webservice.SignUpService
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.webservice.TokenService

/**
 * The networkUtils instance runs every request body in this class through safeApiCall, so each
 * network step below goes through that same wrapper.
 */
class LoginSignUpRepository(private val networkUtils: NetworkUtils) : BaseRepository() {

    /**
     * Returns a cached or fresh client-credentials token; most other methods call this first and
     * stop with its error when it fails.
     */
    internal fun getClientTokenCall(): Result<AccessToken> {
        val localToken = CommonSharedPrefUtils.getClientAccessToken()
        // A stored token that has not expired is returned without any network call, so repeated
        // calls share one token until it expires.
        if (localToken != null && !localToken.isTokenExpired()) {
            return Result(true, localToken)
        }

        // The call is only built here; it is executed later inside safeApiCall, and execute()
        // blocks the calling thread until the response arrives.
        val call =
            ServiceGenerator.createBasicAuthService(TokenService::class.java)
                .getAccessToken("client_credentials")
        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                // Saving before returning means the next getClientTokenCall can take the early
                // return above instead of requesting again.
                CommonSharedPrefUtils.saveClientAccessToken(response.body()!!)
                return@safeApiCall Result(true, response.body())
            }
            // parseError may return null, in which case the Result carries a null message and null
            // code.
            val norteNixApiError = parseError(response)
            Result(success = false, data = null, errorMessage = norteNixApiError?.error, errorCode = norteNixApiError?.nortenixStatusCode)
        }
    }

    /**
     * Uses the caller's login parameters with basic auth rather than a client token, so
     * getClientTokenCall is not involved.
     */
    fun login(userLoginParams: UserLoginParams): Result<AccessToken> {
        // The device token is written into the parameters before getFieldMap() is read, so it is
        // part of the request fields.
        userLoginParams.deviceToken = CommonSharedPrefUtils.getFcmToken().toString()
        val call =
            ServiceGenerator.createBasicAuthService(TokenService::class.java)
                .getAccessToken(userLoginParams.getFieldMap())

        return networkUtils.safeApiCall {
            // Kept as the result when the response fails and parseError yields null, so that case
            // reports this connection message with no error code.
            var returnObj: Result<AccessToken> =
                Result(false, errorMessage = "Unable to connect to server")
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                returnObj = Result(true, response.body())
            } else {
                val errorObj = parseError(response)
                if (errorObj != null) {
                   // Two status codes get fixed user-facing messages; any other code passes the
                   // server's own error text through, and all three keep the status code in
                   // errorCode.
                   when (errorObj.nortenixStatusCode) {
                        300001 -> returnObj = Result(false, errorMessage = "New Device Detected", errorCode = errorObj.nortenixStatusCode)
                        400001 -> returnObj = Result(false, errorMessage = "We could not process your request. Please wait for a few minutes and try again.", errorCode = errorObj.nortenixStatusCode)
                        else -> returnObj = Result(false, errorMessage = errorObj.error, errorCode = errorObj.nortenixStatusCode)
                    }
                }
            }
            return@safeApiCall returnObj
        }
    }

    /**
     * Unlike login, this uses the token Result passed in and builds the service from token.data
     * without checking token.success, and sends the field map without the password.
     */
    fun loginWithOTP(
        userLoginParams: UserLoginParams,
        token: Result<AccessToken>
    ): Result<AccessToken> {
        userLoginParams.deviceToken = CommonSharedPrefUtils.getFcmToken().toString()
        val call = ServiceGenerator.createService(
            TokenService::class.java, token.data
        ).getAccessTokenByOTP(userLoginParams.getFieldMapWithoutPassword())
        return networkUtils.safeApiCall {
            var returnObj: Result<AccessToken> = Result(false, errorMessage = "Unable to connect to server")
            val response = call.execute()
            // Only isSuccessful is checked here, so a successful response with no body yields
            // success with null data.
            if (response.isSuccessful) {
                returnObj = Result(true, response.body()?.data)
            } else {
                val errorObj = parseError(response)
                if (errorObj != null) {
                    when (errorObj.nortenixStatusCode) {
                        300001 -> returnObj = Result(false, errorMessage = "New Device Detected", errorCode = errorObj.nortenixStatusCode)
                        400001 -> returnObj = Result(false, errorMessage = "We could not process your request. Please wait for a few minutes and try again.", errorCode = errorObj.nortenixStatusCode)
                        else -> returnObj = Result(false, errorMessage = errorObj.error, errorCode = errorObj.nortenixStatusCode)
                    }
                }
            }
            return@safeApiCall returnObj
        }
    }

    /**
     * nortenixID defaults to null and is passed on as is, with subAction selecting the server-side
     * action.
     */
    fun requestForgotID(
        countryCode: String,
        mobileNumber: String,
        subAction: String,
        nortenixID: String? = null
    ): Result<Any> {
        // Same pattern as the other token-based methods: a failed token lookup skips the request
        // and returns the token's own error message and code.
        val token = getClientTokenCall()
        return if (token.success && token.data != null) {
            val call = ServiceGenerator.createService(
                LoginService::class.java,
                token.data
            ).requestForgotID(countryCode, mobileNumber, subAction, nortenixID)
            networkUtils.safeApiCall {
                val response = call.execute()
                if (response.isSuccessful) {
                    // On success the Result carries the userId from the response body, or null if
                    // the body is absent.
                    return@safeApiCall Result(true, response.body()?.userId)
                }
                val apiError = parseError(response)
                Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
            }
        } else {
            Result(false, errorMessage = token.errorMessage, errorCode = token.errorCode)
        }
    }

    /**
     * Takes the caller's access token, which may be null, instead of a client token, and reports a
     * fixed success string.
     */
    fun sendLogoutRequestCall(accessToken: AccessToken?): Result<Any> {
        val call = ServiceGenerator.createService(LoginService::class.java, accessToken).logout()
        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful) {
                return@safeApiCall Result(true, data = "Success")
            }
            val apiError = parseError(response)
            Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
        }
    }

    /**
     * otp defaults to null so calls without a code can omit it; subAction is forwarded unchanged
     * to sendOrverifyOTP.
     */
    fun sendOrVerifyPasswordOTP(
        nortenixID: String,
        mobileNumber: String,
        subAction: String,
        otp: String? = null
    ): Result<Any> {
        val token = getClientTokenCall()
        return if (token.success && token.data != null) {
            val call = ServiceGenerator.createService(
                ForgotPasswordService::class.java,
                token.data
            ).sendOrverifyOTP(subAction, nortenixID, mobileNumber, otp)
            networkUtils.safeApiCall {
                val response = call.execute()
                if (response.isSuccessful) {
                    return@safeApiCall Result(success = true, data = "success")
                }
                val apiError = parseError(response)
                Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
            }
        } else {
            Result(false, data = null, errorMessage = token.errorMessage, errorCode = token.errorCode)
        }
    }

    /**
     * Requests a sign-up verification code for the number; both arguments may be null and are
     * forwarded as given.
     */
    fun sendSignUpVerificationCode(countryCode: String?, mobileNumber: String?): Result<Any> {
        val token = getClientTokenCall()
        return if (token.success && token.data != null) {
            val call = ServiceGenerator.createService(
                SignUpService::class.java, token.data
            ).sendSignUpVerificationCode(countryCode, mobileNumber)
            networkUtils.safeApiCall {
                val response = call.execute()
                if (response.isSuccessful) {
                    return@safeApiCall Result(success = true, data = "success")
                }
                val apiError = parseError(response)
                Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
            }
        } else {
            Result(false, data = null, errorMessage = token.errorMessage, errorCode = token.errorCode)
        }
    }

    /**
     * The sub-action is fixed to the literal setNewPassword, and the otp from an earlier
     * verification step is sent along with the new password.
     */
    fun setNewPassword(
        nortenixID: String?,
        mobileNumber: String?,
        otp: String?,
        password: String
    ): Result<Any> {
        val token = getClientTokenCall()
        return if (token.success && token.data != null) {
            val call = ServiceGenerator.createService(
                ForgotPasswordService::class.java,
                token.data
            ).changePassword("setNewPassword", nortenixID, mobileNumber, otp, password)
            networkUtils.safeApiCall {
                val response = call.execute()
                if (response.isSuccessful) {
                    return@safeApiCall Result(true, data = "success")
                }
                val apiError = parseError(response)
                Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
            }
        } else {
            Result(false, errorMessage = token.errorMessage, errorCode = token.errorCode)
        }
    }

    fun signUp(signUpParams: UserSignUpParams): Result<Any> {
        val token = getClientTokenCall()
        return if (token.success && token.data != null) {
            // The sign-up parameters are sent as a part map, so the request is built from
            // signUpParams.getPartMap() rather than a field map.
            val call = ServiceGenerator.createService(
                SignUpService::class.java,
                token.data
            ).registerUser(signUpParams.getPartMap())
            networkUtils.safeApiCall {
                val response = call.execute()
                if (response.isSuccessful) {
                    return@safeApiCall Result(true, data = "Success")
                }
                val apiError = parseError(response)
                Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
            }
        } else {
            Result(false, errorMessage = token.errorMessage, errorCode = token.errorCode)
        }
    }

    /**
     * Returns the response body's data as a String Result on success; the same method serves
     * suggestion and verification depending on subAction.
     */
    fun suggestAndVerifyNorteNixID(
        fullName: String?,
        nortenixID: String?,
        subAction: String
    ): Result<String> {
        val token = getClientTokenCall()
        if (token.success && token.data != null) {
            // Blank or null inputs are left out of the map instead of being sent empty; for
            // example a null fullName with nortenixID "abc" and subAction "verify" sends only
            // nortenixId and subAction.
            val field = HashMap<String, String>()
            if (!fullName.isNullOrBlank()) {
                field["fullName"] = fullName
            }
            if (!nortenixID.isNullOrBlank()) {
                field["nortenixId"] = nortenixID
            }
            // A blank subAction is also left out, so the map can reach the service empty when
            // every input is blank.
            if (subAction.isNotBlank()) {
                field["subAction"] = subAction
            }
            val call = ServiceGenerator.createService(
                SignUpService::class.java,
                token.data
            ).suggestAndVerifyNorteNixID(field)
            return networkUtils.safeApiCall {
                val response = call.execute()
                if (response.isSuccessful) {
                    return@safeApiCall Result(true, response.body()?.data)
                }
                val apiError = parseError(response)
                Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
            }
        }
        // Reached only when the token lookup failed, since the success branch returns from inside
        // the if block.
        return Result(false, errorMessage = token.errorMessage, errorCode = token.errorCode)
    }

    /**
     * Note the argument order: the service receives mobileNumber first and otp second, the reverse
     * of this method's parameters.
     */
    fun verifySignUpOTP(otp: String, mobileNumber: String?): Result<Any> {
        val token = getClientTokenCall()
        return if (token.success && token.data != null) {
            val call = ServiceGenerator.createService(
                SignUpService::class.java,
                token.data
            ).verifySignUpVerificationCode(mobileNumber, otp)
            networkUtils.safeApiCall {
                val response = call.execute()
                if (response.isSuccessful) {
                    return@safeApiCall Result(true, data = "success")
                }
                val apiError = parseError(response)
                Result(success = false, data = null, errorMessage = apiError?.error, errorCode = apiError?.nortenixStatusCode)
            }
        } else {
            Result(false, data = null, errorMessage = token.errorMessage, errorCode = token.errorCode)
        }
    }
}
