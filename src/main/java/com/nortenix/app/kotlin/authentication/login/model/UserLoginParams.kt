/*
 * Carries the inputs of login-related requests and offers two map builders that pick different
 * fields and key names, plus Parcel support. getFieldMap sends the password-based fields, while
 * getFieldMapWithoutPassword adds a fixed clientId and uses mobileNumber, subAction and OTP
 * instead. Both builders skip null or empty strings but always include rootAcknowledged as "true"
 * or "false". writeToParcel and CREATOR must keep the same field order.
 */
package com.nortenix.app.kotlin.authentication.login.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.HashMap

/**
 * deviceType defaults to "ANDROID", so both maps carry it unless a caller clears it. otp and OTP
 * are separate fields: getFieldMap reads otp and getFieldMapWithoutPassword reads OTP, both under
 * the key "OTP".
 */
data class UserLoginParams(var username: String? = null,
                           var password: String? = null,
                           var deviceToken: String? = null,
						   var mobileNumber:String? = null,
						   var otpAction:String? = null,
						   var otp:String? = null,
                           var OTP:String? = null,
						   var saveAsTrusted:String? = null,
						   var subAction:String? = null,
                           var mPIN: String? = null,
						   var deviceType:String? = "ANDROID",
						   var deviceName:String? = null,
                           var rootAcknowledged: Boolean = false
) : Parcelable {

    /**
     * Each !! is reached only after TextUtils.isEmpty has ruled out null. With defaults plus
     * username="a" and password="", the result is {username=a, deviceType=ANDROID,
     * rootAcknowledged=false}.
     */
    fun getFieldMap(): Map<String, String> {
        val fieldsMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(username)) fieldsMap["username"] = username!!
        if (!TextUtils.isEmpty(password)) fieldsMap["password"] = password!!
        if (!TextUtils.isEmpty(deviceToken)) fieldsMap["deviceToken"] = deviceToken!!
        if (!TextUtils.isEmpty(otpAction)) fieldsMap["otpAction"] = otpAction!!
        if (!TextUtils.isEmpty(otp)) fieldsMap["OTP"] = otp!!
        if (!TextUtils.isEmpty(saveAsTrusted)) fieldsMap["saveAsTrusted"] = saveAsTrusted!!
        if (!TextUtils.isEmpty(mPIN)) fieldsMap["MPIN"] = mPIN!!
        if (!TextUtils.isEmpty(deviceType)) fieldsMap["deviceType"] = deviceType!!
        if (!TextUtils.isEmpty(deviceName)) fieldsMap["deviceName"] = deviceName!!
        fieldsMap["rootAcknowledged"] = rootAcknowledged.toString()
        return fieldsMap
    }

    fun getFieldMapWithoutPassword(): Map<String, String> {
        val fieldsMap = HashMap<String, String>()
        // clientId is set unconditionally, so this map is never empty; password, otpAction,
        // saveAsTrusted and mPIN are not sent from here.
        fieldsMap["clientId"] = "nortenix"
        if (!TextUtils.isEmpty(mobileNumber)) fieldsMap["mobileNumber"] = mobileNumber!!
        // Here username goes out under the key "nortenixId", not "username".
        if (!TextUtils.isEmpty(username)) fieldsMap["nortenixId"] = username!!
        if (!TextUtils.isEmpty(subAction)) fieldsMap["subAction"] = subAction!!
        if (!TextUtils.isEmpty(OTP)) fieldsMap["OTP"] = OTP!!
        if (!TextUtils.isEmpty(deviceType)) fieldsMap["deviceType"] = deviceType!!
        if (!TextUtils.isEmpty(deviceName)) fieldsMap["deviceName"] = deviceName!!
        if (!TextUtils.isEmpty(deviceToken)) fieldsMap["deviceToken"] = deviceToken!!
        fieldsMap["rootAcknowledged"] = rootAcknowledged.toString()
        return fieldsMap
    }

    override fun toString(): String {
        // Lists seven fields; mobileNumber, OTP, subAction, deviceType, deviceName and
        // rootAcknowledged are left out.
        return "UserLoginParams{username='$username', password='$password', deviceToken='$deviceToken', otpAction='$otpAction', OTP='$otp', saveAsTrusted='$saveAsTrusted', MPIN='$mPIN'}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(deviceToken)
        parcel.writeString(mobileNumber)
        parcel.writeString(otpAction)
        parcel.writeString(otp)
        parcel.writeString(OTP)
        parcel.writeString(saveAsTrusted)
        parcel.writeString(subAction)
        parcel.writeString(mPIN)
        parcel.writeString(deviceType)
        parcel.writeString(deviceName)
        // The Boolean is written as 1 or 0 after the twelve strings; createFromParcel turns any
        // non-zero value back into true.
        parcel.writeInt(if (rootAcknowledged) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserLoginParams> {
            override fun createFromParcel(parcel: Parcel): UserLoginParams {
                // Twelve readString calls fill username through deviceName by position, matching
                // writeToParcel, so a new field must be added at the same spot in both.
                return UserLoginParams(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()!=0
                        )
            }

            override fun newArray(size: Int): Array<UserLoginParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
