/*
 * Holds the fields of a sign-up, passes them between Android components as a Parcelable, and turns
 * them into a key-to-string map through getPartMap. writeToParcel and CREATOR.createFromParcel
 * must handle the fourteen strings in the same order as the constructor parameters. Adding or
 * moving a field therefore means changing all three together. getPartMap leaves out null or blank
 * fields, except saveAsTrustedDevice, which it always puts in the map.
 */
package com.nortenix.app.kotlin.authentication.register.model

import android.os.Parcel
import android.os.Parcelable

data class UserSignUpParams(
    var firstName: String? = null,
    var lastName: String? = null,
    var emailId: String? = null,
    var city: String? = "Karachi",
    var mobileNumber: String? = null,
    var countryCode: String? = null,
    var otp: String? = null,
    var nortenixId: String? = null,
    var password: String? = null,
    var deviceId: String? = null,
    var isSaveAsTrusted: String? = null,
    var deviceType: String? = "ANDROID",
    var deviceName: String? = null,
    var gsmCarrier: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSignUpParams> = object : Parcelable.Creator<UserSignUpParams> {
            // Passes all fourteen arguments, so the defaults for city and deviceType are not
            // applied here. A null that writeToParcel wrote comes back as null, and the field
            // stays unset.
            override fun createFromParcel(parcel: Parcel): UserSignUpParams = UserSignUpParams(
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
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<UserSignUpParams?> = arrayOfNulls(size)
        }
    }

    /**
     * Worked example: a password of " abc " is stored as "abc", a lastName of "  " gets no entry,
     * and the default city "Karachi" is always sent unless it was changed.
     */
    fun getPartMap(): Map<String, String> {
        val partMap: MutableMap<String, String> = HashMap()
        firstName?.takeIf { it.isNotBlank() }?.let { partMap["firstName"] = it.trim() }

        lastName?.takeIf { it.isNotBlank() }?.let { partMap["lastName"] = it.trim() }

        city?.takeIf { it.isNotBlank() }?.let { partMap["city"] = it.trim() }

        // Names, city, nortenixId, password and email are trimmed. This field and the others are
        // sent as given.
        mobileNumber?.takeIf { it.isNotBlank() }?.let { partMap["mobileNumber"] = it }

        countryCode?.takeIf { it.isNotBlank() }?.let { partMap["countryCode"] = it }

        // The key is the upper-case "OTP", unlike the property name otp.
        otp?.takeIf { it.isNotBlank() }?.let { partMap["OTP"] = it }

        nortenixId?.takeIf { it.isNotBlank() }?.let { partMap["nortenixId"] = it.trim() }

        password?.takeIf { it.isNotBlank() }?.let { partMap["password"] = it.trim() }

        deviceId?.takeIf { it.isNotBlank() }?.let { partMap["deviceId"] = it }

        // This entry is not filtered: a null becomes the string "false", while an empty or blank
        // value is sent as it is.
        partMap["saveAsTrustedDevice"] = isSaveAsTrusted ?: "false"

        deviceType?.takeIf { it.isNotBlank() }?.let { partMap["deviceType"] = it }

        deviceName?.takeIf { it.isNotBlank() }?.let { partMap["deviceName"] = it }

        gsmCarrier?.takeIf {
            it.isNotBlank()
        }?.let {
            partMap["gsmCarrier"] = it
        }

        emailId?.takeIf {
            it.isNotBlank()
        }?.let {
            partMap["emailId"] = it.trim()
        }

        return partMap
    }

    /**
     * Writes no file descriptors, so there are no content flags to report.
     */
    override fun describeContents(): Int = 0
    /**
     * emailId is written third, right after the two names, matching the constructor order rather
     * than the order used in getPartMap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(emailId)
        out.writeString(city)
        out.writeString(mobileNumber)
        out.writeString(countryCode)
        out.writeString(otp)
        out.writeString(nortenixId)
        out.writeString(password)
        out.writeString(deviceId)
        out.writeString(isSaveAsTrusted)
        out.writeString(deviceType)
        out.writeString(deviceName)
        out.writeString(gsmCarrier)

    }
}
