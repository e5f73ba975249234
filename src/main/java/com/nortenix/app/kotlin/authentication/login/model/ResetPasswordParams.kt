/*
 * Holds the fields of a password-reset request, turns the non-empty ones into a key/value map for
 * sending, and lets the object pass between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the five strings in the same order, because a Parcel is
 * read back by position.
 */
package com.nortenix.app.kotlin.authentication.login.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.HashMap

data class ResetPasswordParams(var subAction: String? = null,
                               var userId: String? = null,
                               var oTP: String? = null,
                               var newPassword: String? = null,
                               var mPin: String? = null) : Parcelable {

    /**
     * Map keys are the wire names: oTP goes out as "OTP" and mPin as "MPIN". Null or "" fields are
     * left out, so userId="" yields no "userId" key at all.
     */
    fun getMap(): Map<String, Any?> {
        val paramsMap = HashMap<String, Any?>()
        if (!TextUtils.isEmpty(subAction)) paramsMap["subAction"] = subAction
        if (!TextUtils.isEmpty(userId)) paramsMap["userId"] = userId
        if (!TextUtils.isEmpty(oTP)) paramsMap["OTP"] = oTP
        if (!TextUtils.isEmpty(newPassword)) paramsMap["newPassword"] = newPassword
        if (!TextUtils.isEmpty(mPin)) paramsMap["MPIN"] = mPin
        return paramsMap

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subAction)
        parcel.writeString(userId)
        parcel.writeString(oTP)
        parcel.writeString(newPassword)
        parcel.writeString(mPin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResetPasswordParams> {
            override fun createFromParcel(parcel: Parcel): ResetPasswordParams {
                // Reads in exactly the order writeToParcel wrote: subAction, userId, oTP,
                // newPassword, mPin.
                return ResetPasswordParams(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<ResetPasswordParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
