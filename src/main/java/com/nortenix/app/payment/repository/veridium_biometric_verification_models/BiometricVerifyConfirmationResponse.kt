/*
 * Gson response model with two nullable strings read from JSON keys responseCode and
 * responseDescription; either stays null when its key is absent.
 */
package com.nortenix.app.payment.repository.veridium_biometric_verification_models

import com.google.gson.annotations.SerializedName

data class BiometricVerifyConfirmationResponse(

    @SerializedName("responseCode")
    var responseCode: String? = null,

    @SerializedName("responseDescription")
    var responseDescription: String? = null

)
