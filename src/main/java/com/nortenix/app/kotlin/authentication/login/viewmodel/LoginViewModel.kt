/*
 * Runs the login, passwordless login, sign-up, OTP and ID-recovery requests for the screens that
 * use it. Each public method wraps one repository call in `runAsync` and returns LiveData of a
 * `Result`. A failed repository result is thrown as its throwable, and so is missing data in most
 * methods. Both login paths save the access token and save the username as the logged-in ID. If
 * that ID differs from the one already stored, they first wipe the previous user's preferences,
 * chat data and local storage. Passwordless login publishes to one shared LiveData instead, and
 * keeps at most one request running at a time.
 */
package com.nortenix.app.kotlin.authentication.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.repository.LoginSignUpRepository
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.payment.domain.authentication.LoginWithOutPasswordUseCase
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.AccessToken
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel

import kotlinx.coroutines.Job

class LoginViewModel(
    private val loginApiRepository: LoginSignUpRepository,
    private val loginWithOutPasswordUseCase: LoginWithOutPasswordUseCase
) : BaseViewModel() {

    var countryCode: String? = null

    var mobileNumber: String? = null

    var nortenixId: String? = null

    var type: String? = null

    var gsmProvider: String? = null

    /**
     * One instance is kept for the view model's lifetime; `signUp` takes its own parameter rather
     * than reading this field.
     */
    val signupParams: UserSignUpParams = UserSignUpParams()

    /**
     * Holds the running passwordless login so `loginWithoutPassword` can ignore new requests until
     * it finishes.
     */
    private var loginWithoutPasswordJob: Job? = null

    /**
     * Only this class posts here; screens observe the read-only `loginWithoutPassword`.
     */
    private val _loginWithoutPassword = MutableLiveData<ApiResultUIModel<AccessToken>>()
    val loginWithoutPassword: LiveData<ApiResultUIModel<AccessToken>>
        get() = _loginWithoutPassword

    /**
     * Fetches a client token first and calls `loginWithOTP` with it only if that succeeds. A
     * failure at either step becomes `failure()`, is thrown, and `runAsync2` delivers it to
     * `_loginWithoutPassword`.
     */
    private fun loginWithoutPasswordJob(userLoginParams: UserLoginParams): Job {
        return runAsync2(_loginWithoutPassword) {
            val repository = loginApiRepository
            val clientTokenResult = repository.getClientTokenCall()
            val result = if (clientTokenResult.success) {
                repository.loginWithOTP(userLoginParams, clientTokenResult).let { loginResult ->
                    if (loginResult.success) {
                        // Only this `subAction` stores a session; other `subAction` values pass
                        // the result through without touching saved data.
                        if (userLoginParams.subAction == "loginWithoutPasswordVerifyOTP") {
                            SharedPreferenceUtils.clearWalletEnableData()
                            // Assumes the data is an `AccessToken`; null data throws here, before
                            // any ID is saved.
                            CommonSharedPrefUtils.saveUserAccessToken(loginResult.data!! as AccessToken)
                            // A different user is logging in: drop the previous user's local data
                            if(SharedPreferenceUtils.nortenixIDAfterLogin != null && SharedPreferenceUtils.nortenixIDAfterLogin != userLoginParams.username){
                                // Nothing is cleared when no ID was stored yet. For example,
                                // stored "a" with username "b" clears everything, while stored "a"
                                // with username "a" keeps it.
                                SharedPreferenceUtils.clearDataForNewUser()
                                ChatHelper.clearAllChatData()
                                NorteNixStorageManager.shared().clearLocalData()
                            }
                            // This is saved after the wipe so the next login compares against this
                            // user. A null username throws here, after the token is already saved.
                            SharedPreferenceUtils.saveNortenixIDAfterLogin(userLoginParams.username!!)
                        }
                        loginResult
                    } else loginResult.failure()
                }
            } else clientTokenResult.failure()
            // Throwing is how the failure reaches the LiveData, instead of being returned as data.
            if (!result.success) {
                throw result.toThrowable()
            }
            return@runAsync2 result.data as AccessToken?
        }
    }

    /**
     * `otp` stays null for the sending step. Here success with null data is returned as-is, not
     * treated as an error.
     */
    fun requestForNortenixIdOTP(
        countryCode: String,
        mobileNumber: String,
        subAction: String = "sendForgotPasswordOtp",
        otp: String? = null
    ): LiveData<Result<Any?>> {
        return runAsync {
            loginApiRepository.requestForgotID(countryCode, mobileNumber, subAction, otp)
                .let { result ->
                    if (result.success) {
                        return@runAsync result.data
                    } else throw result.toThrowable()
                }
        }
    }

    /**
     * Success with null data is thrown as an error too, so observers only ever see a non-null
     * string.
     */
    fun suggestAndVerifyNorteNixID(firstName: String? = null, nortenixId: String? = null, action:String): LiveData<Result<String>> {
        return runAsync {
            loginApiRepository.suggestAndVerifyNorteNixID(firstName, nortenixId, action)
                .let { result ->
                    if (result.success && result.data != null) {
                        return@runAsync result.data!!
                    } else throw result.toThrowable()
                }
        }
    }

    fun changeMobileNumber(
        nortenixId: String,
        mobileNumber: String,
        password: String,
        otp: String?
    ): LiveData<Result<Any>> {
        return runAsync {
            // The repository takes `otp` before `password`, which is the reverse of this method's
            // parameter order.
            loginApiRepository.setNewPassword(nortenixId, mobileNumber, otp, password)
                .let { result ->
                    if (result.success && result.data != null) {
                        return@runAsync result.data!!
                    } else throw result.toThrowable()
                }
        }
    }

    /**
     * Handles the session the same way as the OTP-verification path, but rejects a success that
     * carries no token.
     */
    fun login(userLoginParams: UserLoginParams): LiveData<Result<AccessToken>> {
        return runAsync {
            loginApiRepository.login(userLoginParams).let { result ->
                if (result.success && result.data != null) {
                    SharedPreferenceUtils.clearWalletEnableData()
                    CommonSharedPrefUtils.saveUserAccessToken(result.data!!)
                    // A different user is logging in: drop the previous user's local data
                    if(SharedPreferenceUtils.nortenixIDAfterLogin != null && SharedPreferenceUtils.nortenixIDAfterLogin != userLoginParams.username){
                        SharedPreferenceUtils.clearDataForNewUser()
                        ChatHelper.clearAllChatData()
                        NorteNixStorageManager.shared().clearLocalData()
                    }
                    SharedPreferenceUtils.saveNortenixIDAfterLogin(userLoginParams.username!!)
                    return@runAsync result.data!!
                } else throw result.toThrowable()
            }
        }
    }

    fun loginWithoutPassword(userLoginParams: UserLoginParams) {
        // The condition is true when no job exists yet or the last one completed or was cancelled.
        // While one is active, the call is dropped along with its parameters.
        if(loginWithoutPasswordJob?.isActive != true)
            loginWithoutPasswordJob = loginWithoutPasswordJob(userLoginParams)
    }

    /**
     * Like `requestForNortenixIdOTP`, this accepts success with null data.
     */
    fun sendOrVerifyPasswordOTP(
        nortenixId: String,
        mobileNumber: String,
        subAction: String,
        otp: String?
    ): LiveData<Result<Any?>> {
        return runAsync {
            loginApiRepository.sendOrVerifyPasswordOTP(nortenixId, mobileNumber, subAction, otp)
                .let { result ->
                    if (result.success) {
                        return@runAsync result.data
                    } else throw result.toThrowable()
                }
        }
    }

    fun sendSignUpVerificationCode(
        countryCode: String?,
        mobileNumber: String?
    ): LiveData<Result<Any>> {
        return runAsync {
            loginApiRepository.sendSignUpVerificationCode(
                countryCode,
                mobileNumber?.removePrefix("0")
            ).let { result ->
                if (result.success && result.data != null) {
                    return@runAsync result.data!!
                } else throw result.toThrowable()
            }
        }
    }

    /**
     * Sends the given params; the `signupParams` field is not read here.
     */
    fun signUp(signupParams: UserSignUpParams): LiveData<Result<Any>> {
        return runAsync {
            loginApiRepository.signUp(signupParams).let { result ->
                if (result.success && result.data != null) {
                    return@runAsync result.data!!
                } else throw result.toThrowable()
            }
        }
    }

    fun verifySignUpOTP(otp: String, mobileNumber: String?): LiveData<Result<Any>> {
        return runAsync {
            // The mobile number goes through unchanged, unlike in `sendSignUpVerificationCode`,
            // where one leading zero is removed.
            loginApiRepository.verifySignUpOTP(otp, mobileNumber).let { result ->
                if (result.success && result.data != null) {
                    return@runAsync result.data!!
                } else throw result.toThrowable()
            }
        }
    }
}
