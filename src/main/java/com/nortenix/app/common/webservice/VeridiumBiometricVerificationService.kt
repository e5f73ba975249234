/*
 * Declares Retrofit calls for in-app fingerprint verification. One call posts the verification
 * data, and the other reads how many verification attempts remain.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricAttemptsRemaining
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationResponse
import com.nortenix.common.api.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Without this annotation, Kotlin compiles the Map<String, Any> parameter as a wildcard type, and
 * Retrofit rejects parameter types that contain a wildcard.
 */
@JvmSuppressWildcards
interface VeridiumBiometricVerificationService {

    /**
     * ## Biometric Verification (POST)
     * */
    @POST("inapp-biometric/verify-fingerprint")
    fun biometricValidation(@Body data: Map<String, Any>):
            Call<ApiResponse<BiometricVerifyConfirmationResponse>>

    /**
     * ## Biometric verification attempts remaining (POST)
     * */
    @POST("inapp-biometric/get-verification-retry-count")
    @Headers("Content-Type: application/json")
    fun getBiometricAttemptsRemaining():
            Call<ApiResponse<BiometricAttemptsRemaining>>
}
