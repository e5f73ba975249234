/*
 * Holds consumer details read from JSON by Gson, each field bound to the key named in its
 * @SerializedName; Serializable lets an instance go into an Intent or Bundle.
 */
package com.nortenix.app.kotlin.authentication.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VerifyConsumerModel : Serializable{
    @SerializedName("mobileNumber")
    @Expose
    var mobileNumber: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("nortenixId")
    @Expose
    var nortenixId: String? = null

    @SerializedName("activeMobileNumber")
    @Expose
    var activeMobileNumber: String? = null

    /**
     * Stays false when the JSON has no paymentEnabled key.
     */
    @SerializedName("paymentEnabled")
    @Expose
    var isPaymentEnabled: Boolean = false
}
