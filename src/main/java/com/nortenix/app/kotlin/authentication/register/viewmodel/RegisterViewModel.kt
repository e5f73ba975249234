/*
 * Drives the registration screens: email check, OTP request and verification, ID suggestion or
 * verification, sign-up and sign-in. Each public method starts its use case through a private
 * launch helper. That helper hands runAsync2 one private MutableLiveData and a block, and the UI
 * watches the matching read-only LiveData. Each operation keeps its own Job field, so a repeat
 * call of one operation is dropped while the first is still active, but different operations may
 * run at the same time. Every block throws when the use case result reports failure and otherwise
 * returns its data.
 */
package com.nortenix.app.kotlin.authentication.register.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.register.usecase.CheckEmailUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.GetOTPUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.RegisterUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.SignInUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.SuggestORVerifyNorteNixIDUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.VerifyOTPUseCase
import com.nortenix.common.api.AccessToken
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel

import java.util.HashMap

import kotlinx.coroutines.Job

class RegisterViewModel(
    private val getOTPUseCase: GetOTPUseCase,
    private val verifyOTPUseCase: VerifyOTPUseCase,
    private val suggestORVerifyNorteNixIDUseCase: SuggestORVerifyNorteNixIDUseCase,
    private val registerUseCase: RegisterUseCase,
    private val signInUseCase: SignInUseCase,
    private val checkEmailUseCase: CheckEmailUseCase
) : BaseViewModel() {
    /**
     * Handles for the running calls, one per operation, null until the first call. A finished or
     * cancelled job reads isActive false, so the guards below let the next call through.
     */
    private var getOTPJob: Job? = null
    private var verifyOTPJob: Job? = null
    private var suggestOrVerifyIDJob: Job? = null
    private var signUpJob: Job? = null
    private var signInJob: Job? = null
    private var checkEmailJob: Job? = null

    /**
     * The backing stores are private so only this view model writes results. Observers reach them
     * through the getters below, which expose them as read-only LiveData.
     */
    private val _getOTP = MutableLiveData<ApiResultUIModel<String>>()
    val getVerificationOTP: LiveData<ApiResultUIModel<String>>
        get() = _getOTP

    private val _verifyOTP = MutableLiveData<ApiResultUIModel<String>>()
    val verifyOTP: LiveData<ApiResultUIModel<String>>
        get() = _verifyOTP

    private val _suggestOrVerifyID = MutableLiveData<ApiResultUIModel<HashMap<String, String>>>()
    val suggestOrVerifyID: LiveData<ApiResultUIModel<HashMap<String, String>>>
        get() = _suggestOrVerifyID

    private val _signUp = MutableLiveData<ApiResultUIModel<String>>()
    val signUp: LiveData<ApiResultUIModel<String>>
        get() = _signUp

    private val _signIn = MutableLiveData<ApiResultUIModel<AccessToken>>()
    val signIn: LiveData<ApiResultUIModel<AccessToken>>
        get() = _signIn

    private val _checkEmail = MutableLiveData<ApiResultUIModel<Any>>()
    val checkEmail: LiveData<ApiResultUIModel<Any>>
        get() = _checkEmail

    fun checkEmail(email: String) {
        // `isActive != true` holds both when the job is null and when it has ended. The first call
        // (null job) launches; a second call while the request runs sees true and is ignored, not
        // queued.
        if (checkEmailJob?.isActive != true)
            checkEmailJob = launchCheckEmailJob(email = email)
    }

    /**
     * The nullable arguments are forwarded to getOTPUseCase without any checks here.
     */
    fun getVerificationOTP(countryCode: String?, mobileNumber: String?, gsmProvider: String?) {
        if (getOTPJob?.isActive != true)
            getOTPJob = launchGetOTP(countryCode, mobileNumber, gsmProvider)

    }

    fun verifyOTP(mobileNumber: String, otp: String) {
        if (verifyOTPJob?.isActive != true)
            verifyOTPJob = launchVerifyOTPJob(mobileNumber, otp)
    }

    /**
     * fullName and nortenixID both default to null. Either can be left out, and they are passed to
     * the use case unchanged together with subAction.
     */
    fun suggestOrVerifyID(
        fullName: String? = null,
        nortenixID: String? = null,
        subAction: String
    ) {
        if (suggestOrVerifyIDJob?.isActive != true)
            suggestOrVerifyIDJob = launchSuggestOrVerifyIDJob(fullName, nortenixID, subAction)
    }

    fun signUp(userSignUpParams: UserSignUpParams) {
        if (signUpJob?.isActive != true)
            signUpJob = launchSignUpJob(userSignUpParams)
    }

    /**
     * Sign-in takes UserSignUpParams, the same type that sign-up takes.
     */
    fun signIn(userSignUpParams: UserSignUpParams) {
        if (signInJob?.isActive != true)
            signInJob = launchSignInJob(userSignUpParams)
    }

    private fun launchGetOTP(
        countryCode: String?,
        mobileNumber: String?,
        gsmProvider: String?
    ) = runAsync2(_getOTP) {

        val otpResult = getOTPUseCase(countryCode, mobileNumber, gsmProvider)
        // A failed result is turned into an exception with toThrowable, so the block never returns
        // data for a failure. How that exception reaches _getOTP is left to runAsync2.
        if (!otpResult.success) {
            throw otpResult.toThrowable()
        }
        otpResult.data

    }

    private fun launchVerifyOTPJob(
        mobileNumber: String,
        otp: String
    ) = runAsync2(_verifyOTP) {

        val otpResult = verifyOTPUseCase(mobileNumber, otp)
        if (!otpResult.success) {
            throw otpResult.toThrowable()
        }
        otpResult.data

    }

    private fun launchSuggestOrVerifyIDJob(
        fullName: String?,
        nortenixID: String?,
        subAction: String
    ) = runAsync2(_suggestOrVerifyID) {
        // This view model passes subAction through without reading it, so which action runs is
        // decided inside the use case.
        val result = suggestORVerifyNorteNixIDUseCase(fullName, nortenixID, subAction)
        if (!result.success) {
            throw result.toThrowable()
        }
        result.data
    }

    private fun launchSignUpJob(userSignUpParams: UserSignUpParams) = runAsync2(_signUp) {

        val result = registerUseCase(userSignUpParams)
        if (!result.success) {
            throw result.toThrowable()
        }
        result.data

    }

    private fun launchSignInJob(userSignUpParams: UserSignUpParams) = runAsync2(_signIn) {

        val result = signInUseCase(userSignUpParams)
        if (!result.success) {
            throw result.toThrowable()
        }
        result.data

    }

    /**
     * This uses the same throw-or-return pattern as the other launchers. The result type is Any,
     * so observers of checkEmail receive the data untyped.
     */
    private fun launchCheckEmailJob(email: String) = runAsync2(_checkEmail) {
        val result = checkEmailUseCase(email)
        if (!result.success) {
            throw result.toThrowable()
        }
        result.data
    }
}
