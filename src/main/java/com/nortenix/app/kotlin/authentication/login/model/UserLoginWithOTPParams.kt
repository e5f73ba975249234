/*
 * Holds the parameters of a login by one-time password, lets them be passed between Android
 * components through a Parcel, and turns them into a string map for a form request. Two fields
 * start with preset values, so a new instance already has grant_type and otpLoginAction set. The
 * parcel constructor and writeToParcel must list the eight fields in the same order.
 */
package com.nortenix.app.kotlin.authentication.login.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class UserLoginWithOTPParams(
    var grant_type: String? = "otpLogin",
    var username: String? = null,
    var mobileNumber: String? = null,
    var otpLoginAction: String? = "otpForValidConsumer",
    var otpAction: String? = null,
    var OTP: String? = null,
    var saveAsTrusted: String? = null,
    var deviceToken: String? = null
) : Parcelable {
    /**
     * Reads the eight strings in the order writeToParcel writes them; changing the order on either
     * side would put values into the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here sets the layout that the private constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grant_type)
        parcel.writeString(username)
        parcel.writeString(mobileNumber)
        parcel.writeString(otpLoginAction)
        parcel.writeString(otpAction)
        parcel.writeString(OTP)
        parcel.writeString(saveAsTrusted)
        parcel.writeString(deviceToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Leaves out null or empty fields, so no blank keys are sent, and the !! is reached only after
     * isEmpty has ruled out null. A default instance gives just grant_type and otpLoginAction.
     * HashMap keeps no insertion order.
     */
    fun getFieldMap(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(grant_type))
            map["grant_type"] = grant_type!!
        if (!TextUtils.isEmpty(username))
            map["username"] = username!!
        if (!TextUtils.isEmpty(mobileNumber))
            map["mobileNumber"] = mobileNumber!!
        if (!TextUtils.isEmpty(otpLoginAction))
            map["otpLoginAction"] = otpLoginAction!!
        if (!TextUtils.isEmpty(deviceToken))
            map["deviceToken"] = deviceToken!!
        if (!TextUtils.isEmpty(otpAction))
            map["otpAction"] = otpAction!!
        if (!TextUtils.isEmpty(OTP))
            map["OTP"] = OTP!!
        if (!TextUtils.isEmpty(saveAsTrusted))
            map["saveAsTrusted"] = saveAsTrusted!!
        return map
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserLoginWithOTPParams> {
            override fun createFromParcel(parcel: Parcel): UserLoginWithOTPParams {
                return UserLoginWithOTPParams(parcel)
            }

            override fun newArray(size: Int): Array<UserLoginWithOTPParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
