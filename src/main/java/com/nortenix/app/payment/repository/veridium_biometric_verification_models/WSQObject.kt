/*
 * Holds an index and a template string, which Gson maps under those same keys, and carries them
 * between Android components as a Parcelable.
 */
package com.nortenix.app.payment.repository.veridium_biometric_verification_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WSQObject(
    @SerializedName("index")
    var index: String? = null,

    @SerializedName("template")
    var template: String? = null
) : Parcelable {

    /**
     * Writes index before template; createFromParcel reads them back by position in that same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(index)
        parcel.writeString(template)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WSQObject> {
        override fun createFromParcel(parcel: Parcel): WSQObject {
            return WSQObject(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WSQObject?> {
            return arrayOfNulls(size)
        }
    }
}
