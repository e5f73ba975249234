/*
 * Carries an old and a new password plus a login-without-password flag, and flattens them into a
 * Parcel and back.
 */
package com.nortenix.app.kotlin.settings.privacy.password.model

import android.os.Parcel
import android.os.Parcelable

data class PasswordRequest(
    var oldPassword : String? = null,
    var newPassword : String? = null,
    var loginWithoutPassword: Boolean = false
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; swapping either side would swap the two
     * passwords.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oldPassword)
        parcel.writeString(newPassword)
        // The flag travels as 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (loginWithoutPassword) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PasswordRequest> {
        override fun createFromParcel(parcel: Parcel): PasswordRequest {
            return PasswordRequest(parcel)
        }

        override fun newArray(size: Int): Array<PasswordRequest?> {
            return arrayOfNulls(size)
        }
    }
}
